package com.filter.rosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SavedImagesTest extends AppTest {
    File folder;

    @Before
    public void savedFolder() {
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Rosy");
    }

    File saved(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void saveWritesTheFrameAndResultShowsIt() throws Exception {
        manager.bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        folder.createNewFile();
        editor.save_icon.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(null, shadowOf(editor).peekNextStartedActivity());
        folder.delete();
        editor.save_icon.performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent result = shadowOf(editor).getNextStartedActivity();
        String path = result.getStringExtra("PATH");
        assertEquals(folder.getPath(), new File(path).getParent());
        assertTrue(path.endsWith(".png"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(editor.img_frm.getWidth(), size.outWidth);
        assertEquals(editor.img_frm.getHeight(), size.outHeight);

        Result screen = Robolectric.buildActivity(Result.class, result).setup().get();
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals("PicassoDrawable", screen.resultImage.getDrawable().getClass().getSimpleName());
    }

    @Test
    public void resultMenuSharesSetsAsAndRates() throws Exception {
        String path = saved("1.png").getPath();
        Result screen = Robolectric.buildActivity(Result.class, new Intent().putExtra("PATH", path)).setup().get();

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_1));
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file:///" + path), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.filter.rosy"));

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_2));
        assertEquals("Whatsapp is not installed", ShadowToast.getTextOfLatestToast());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_3));
        assertEquals(Uri.parse("market://details?id=com.filter.rosy"), shadowOf(screen).getNextStartedActivity().getData());

        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyFolderShowsTheNoDataText() {
        HardDisk disk = Robolectric.buildActivity(HardDisk.class).setup().get();
        assertEquals(View.VISIBLE, disk.noDataText.getVisibility());
        assertEquals(View.GONE, disk.diskGrid.getVisibility());
    }

    @Test
    public void gridListsTheFolderAndDeletesOnYes() throws Exception {
        saved("1.png");
        saved("2.png");
        List<String> listed = new ArrayList<>();
        for (File file : folder.listFiles()) listed.add(file.getAbsolutePath());
        Collections.reverse(listed);

        HardDisk disk = Robolectric.buildActivity(HardDisk.class).setup().get();
        assertEquals(listed, manager.imageUrls);
        assertEquals(2, disk.diskGrid.getAdapter().getCount());

        View cell = disk.diskGrid.getAdapter().getView(0, null, disk.diskGrid);
        cell.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(new File(listed.get(0)).exists());

        cell.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(listed.get(0)).exists());
        assertEquals(Arrays.asList(listed.get(1)), manager.imageUrls);
        assertEquals(1, disk.diskGrid.getAdapter().getCount());

        disk.diskGrid.getAdapter().getView(0, null, disk.diskGrid).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, disk.noDataText.getVisibility());
    }

    @Test
    public void tappingAnImageOpensThePagerThere() throws Exception {
        saved("1.png");
        saved("2.png");
        saved("3.png");
        HardDisk disk = Robolectric.buildActivity(HardDisk.class).setup().get();
        disk.diskGrid.getAdapter().getView(1, null, disk.diskGrid).performClick();
        Intent open = shadowOf(disk).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("INDEX", -1));

        Cabinet cabinet = Robolectric.buildActivity(Cabinet.class, open).setup().get();
        assertEquals(1, cabinet.pager.getCurrentItem());
        cabinet.pager.setCurrentItem(2);
        assertEquals(2, cabinet.currentPage);
    }
}
