/*
 * Checks the gallery screen against image rows that the tests add to a ContentProvider registered
 * under the "media" authority. That provider filters and orders the rows when the gallery queries
 * MediaStore. Tests build two albums of PNG files in a temporary folder, then check the album
 * grid, opening an album, every way back, launching the editor, and the system picker's image-only
 * rule. The last test runs Tirchhi directly on a readable file and on an absent one.
 */
package com.filter.rosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryActivityTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The MediaStore's image rows, as the OS would hold them: bucket_id, bucket_display_name, _data, _id, datetaken. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. The tests reach the
         * rows through the class, and the rows are cleared before each test.
         */
        static final List<Object[]> rows = new ArrayList<>();
        static final List<String> columns = Arrays.asList("bucket_id", "bucket_display_name", "_data", "_id", "datetaken");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<Object[]> found = new ArrayList<>();
            for (Object[] row : rows) {
                // Any non-null selection is treated as an album-name filter matched against the
                // first argument only. A null selection returns every row.
                if (selection == null || row[1].equals(args[0])) found.add(row);
            }
            // sortOrder is ignored; rows always come back newest first by datetaken, column 4.
            found.sort((a, b) -> Long.compare((Long) b[4], (Long) a[4])); // datetaken DESC
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : found) {
                Object[] values = new Object[projection.length];
                // Each requested column is found by name in columns. A name not listed there gives
                // index -1 and fails.
                for (int i = 0; i < projection.length; i++) values[i] = row[columns.indexOf(projection[i])];
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only a path containing "/images/" counts as an image; every other Uri reports
            // application/pdf.
            return uri.getPath().contains("/images/") ? "image/jpeg" : "application/pdf";
        }

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    String holidayNew, holidayOld, pets;

    @Before
    public void mediaStore() throws Exception {
        MediaRows.rows.clear();
        // "media" is the MediaStore authority, so the gallery's MediaStore Uris resolve to this
        // provider.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        holidayNew = image("h1.png", 3);
        holidayOld = image("h2.png", 3);
        pets = image("p1.png", 3);
    }

    /**
     * Any positive bytes writes a full 40×30 PNG, so the number only acts as a switch. Zero leaves
     * an empty file.
     */
    String image(String name, int bytes) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bytes > 0) Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    void row(int bucket, String album, String path, long taken) {
        // The _id is the row count before adding, so ids run 0, 1, 2 and so on in insertion order.
        MediaRows.rows.add(new Object[]{bucket, album, path, (long) MediaRows.rows.size(), taken});
    }

    GalleryActivity openWithTwoAlbums() throws Exception {
        // Sorted newest first, the rows are the empty Pets file (4), holidayNew (3), pets (2) and
        // holidayOld (1). Skipping the empty file and keeping the first image per bucket gives
        // Holiday, then Pets.
        row(1, "Holiday", holidayOld, 1);
        row(2, "Pets", pets, 2);
        row(1, "Holiday", holidayNew, 3);
        row(2, "Pets", image("empty.png", 0), 4);
        return Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    String caption(GalleryActivity gallery, int position) {
        // No view is passed for recycling, so the adapter builds a fresh cell.
        View cell = gallery.mediaGrid.getAdapter().getView(position, null, gallery.mediaGrid);
        return ((TextView) cell.findViewById(R.id.details)).getText().toString();
    }

    @Test
    public void oneCellPerAlbumWithItsNewestImage() throws Exception {
        GalleryActivity gallery = openWithTwoAlbums();
        assertEquals(2, gallery.mediaGrid.getAdapter().getCount());
        assertEquals("Holiday", caption(gallery, 0));
        assertEquals("Pets", caption(gallery, 1));
        assertEquals(holidayNew, gallery.mediaItems.get(0).path);
        assertEquals(pets, gallery.mediaItems.get(1).path); // the empty newer file is skipped
    }

    @Test
    public void noRowsSaysSo() {
        Robolectric.buildActivity(GalleryActivity.class).setup();
        assertEquals("No Media file available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumOpensAndEveryBackReturns() throws Exception {
        GalleryActivity gallery = openWithTwoAlbums();
        String title = app.getString(R.string.head_gallery_activity);
        assertEquals(title, gallery.getSupportActionBar().getTitle());
        View holiday = gallery.mediaGrid.getAdapter().getView(0, null, gallery.mediaGrid);

        // Opening Holiday lists its images newest first and puts the album name in the title.
        // System back, the screen's back button and the home item each return to the album grid
        // and restore the title.
        holiday.performClick();
        assertEquals(Arrays.asList(holidayNew, holidayOld), gallery.albumPaths);
        assertEquals(View.VISIBLE, gallery.albumGrid.getVisibility());
        assertEquals("Holiday", gallery.getSupportActionBar().getTitle());
        gallery.onBackPressed();
        assertEquals(View.GONE, gallery.albumGrid.getVisibility());
        assertEquals(title, gallery.getSupportActionBar().getTitle());

        holiday.performClick();
        gallery.backButton.performClick();
        assertEquals(View.VISIBLE, gallery.mediaGrid.getVisibility());
        assertEquals(title, gallery.getSupportActionBar().getTitle());

        holiday.performClick();
        gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.GONE, gallery.albumGrid.getVisibility());
        assertEquals(title, gallery.getSupportActionBar().getTitle());

        // At the album grid, back finishes the activity.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void imageOfAnAlbumOpensTheEditor() throws Exception {
        GalleryActivity gallery = openWithTwoAlbums();
        gallery.mediaGrid.getAdapter().getView(0, null, gallery.mediaGrid).performClick();
        // Position 1 of the Holiday album is the older holidayOld. It opens through Tirchhi with a
        // file Uri, and the gallery finishes.
        gallery.albumGrid.getAdapter().getView(1, null, gallery.albumGrid).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Tirchhi.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(holidayOld)), intent.getData());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void pickerTakesImagesOnly() throws Exception {
        GalleryActivity gallery = openWithTwoAlbums();
        gallery.galleryButton.performClick();
        Intent picker = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/jpeg", picker.getType());

        Uri document = Uri.parse("content://media/external/file/9");
        // This path has no "/images/" segment, so MediaRows reports application/pdf. The gallery
        // must refuse it with a toast and start nothing.
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals("Please select image file", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        Uri photo = Uri.parse("content://media/external/images/media/2");
        // An images Uri is accepted and handed on as the next activity's data.
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, shadowOf(gallery).getNextStartedActivity().getData());
    }

    @Test
    public void tirchhiOpensTheEditorOnAReadableImage() throws Exception {
        Intent open = new Intent(app, Tirchhi.class).setData(Uri.fromFile(new File(pets)));
        // create() is enough, since Tirchhi does all its work in onCreate. The width of 40 matches
        // the PNG that image() writes.
        Tirchhi tirchhi = Robolectric.buildActivity(Tirchhi.class, open).create().get();
        assertEquals(40, manager.bitmap.getWidth());
        assertEquals(EditorActivity.class.getName(), shadowOf(tirchhi).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tirchhi.isFinishing());

        // A file that does not exist starts nothing, yet Tirchhi still finishes.
        open.setData(Uri.fromFile(new File(folder.getRoot(), "missing.png")));
        tirchhi = Robolectric.buildActivity(Tirchhi.class, open).create().get();
        assertNull(shadowOf(tirchhi).getNextStartedActivity());
        assertTrue(tirchhi.isFinishing());
    }
}
