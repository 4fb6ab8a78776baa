/*
 * Exercises the photo editor under Robolectric. It covers effect thumbnails and texture or overlay
 * images fetched from the local content server, the sliders that rebuild the filter chain, the
 * load timeout, the tool bar panels with the reset dialog, and the press-to-compare gesture. Each
 * test opens a fresh editor on a blank 300×200 photo, and a reflection helper reads private state.
 */
package com.filter.rosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

public class EditorActivityTest extends AppTest {
    EditorActivity editor;
    Bitmap photo;

    @Before
    public void openEditor() {
        // Set before the activity is built, since the editor takes its photo from the shared
        // manager.
        photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        manager.bitmap = photo;
        editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // One frame of clock time lets the lists lay out, so findViewByPosition returns views
        // instead of null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: lays the lists out
    }

    /**
     * Reads a field by name, even if private or inherited, by climbing from the runtime class to
     * the first superclass that declares it. The name must exist somewhere in that chain.
     */
    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (!hasField(type, name)) type = type.getSuperclass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static boolean hasField(Class<?> type, String name) {
        for (Field f : type.getDeclaredFields()) if (f.getName().equals(name)) return true;
        return false;
    }

    View tool(int position) {
        return editor.recyclerViewTool.getLayoutManager().findViewByPosition(position).findViewById(R.id.tool_icon);
    }

    List<GPUImageFilter> chain() {
        return editor.filterGroup.getFilters();
    }

    Bitmap shown(View view) {
        return ((BitmapDrawable) ((android.widget.ImageView) view).getDrawable()).getBitmap();
    }

    @Test
    public void effectsListPicksAFilterBuiltFromTheOriginal() throws Exception {
        // Eight items, one per FilterType constant from NORMAL through EMBOSS; thumbnail names
        // count from 1.
        assertEquals(8, editor.gridViewAdapterEffect.getItemCount());
        assertEquals("effect_1", editor.effectItems.get(0).getThumbPath());
        tool(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = editor.recyclerViewContent.getLayoutManager().findViewByPosition(0);
        View spinner = first.findViewById(R.id.progressBar);
        // The first cell's spinner disappears once its thumbnail has arrived.
        waitFor(() -> spinner.getVisibility() == View.GONE); // the thumbnail came from the server

        // Position 1 is SEPIA. The filter must work on the original photo instance, not on an
        // earlier result.
        editor.onSelected(1, editor.effectItems.get(1));
        assertTrue(editor.effectFilter instanceof GPUImageSepiaToneFilter);
        assertSame(photo, field(editor.imageProcessor, "currentBitmap"));
        assertEquals(View.VISIBLE, editor.seekBarContent.getVisibility());
        assertNotNull(editor.bitmap);

        editor.onSelected(0, editor.effectItems.get(0));
        assertEquals(View.GONE, editor.seekBarContent.getVisibility());
    }

    @Test
    public void slidersRebuildTheChain() throws Exception {
        // Brightness is centred on progress 50: 70 gives (70 − 50) / 100 = 0.2, shown as "20%".
        editor.seekBarBrightness.setProgress(70);
        assertEquals("20%", editor.brightnessValue.getText().toString());
        assertEquals(0.2f, (float) field(chain().get(0), "brightness"), 1e-6);

        // Back at 50, brightness leaves the chain. Only the three changed sliders remain, in the
        // order saturation, vignette, white balance, and saturation is progress / 100, so 150
        // gives 1.5.
        editor.seekBarBrightness.setProgress(50);
        editor.seekbarSaturation.setProgress(150);
        editor.seekbarTemperature.setProgress(80);
        editor.seekbarVignetee.setProgress(40);
        assertEquals("10000K", editor.temperatureValue.getText().toString());
        assertEquals(3, chain().size());
        assertTrue(chain().get(0) instanceof GPUImageSaturationFilter);
        assertEquals(1.5f, (float) field(chain().get(0), "saturation"), 1e-6);
        assertTrue(chain().get(1) instanceof GPUImageVignetteFilter);
        assertEquals(0.45f, (float) field(chain().get(1), "vignetteStart"), 1e-6);
        assertTrue(chain().get(2) instanceof GPUImageWhiteBalanceFilter);
        assertEquals(10000f, (float) field(chain().get(2), "temperature"), 1e-6);

        // 100, 30 and 0 are the neutral positions of saturation, temperature and vignette. With
        // every slider neutral the chain is empty and the view shows editor.bitmap itself.
        editor.seekbarSaturation.setProgress(100);
        editor.seekbarTemperature.setProgress(30);
        editor.seekbarVignetee.setProgress(0);
        assertTrue(chain().isEmpty());
        assertSame(editor.bitmap, shown(editor.imgShow));
    }

    @Test
    public void textureAndOverlayComeFromTheServer() throws Exception {
        // The texture address comes from the string table with its extension switched to jpg.
        // imageLoaded signals when the download is done.
        editor.onJpgItemSelected(4, manager.decode(manager.stringTable[3] + 5).replace("png", "jpg"));
        waitFor(() -> editor.imageLoaded);
        assertEquals(320, shown(editor.imgMainOverlay).getWidth());
        assertFalse(editor.progressHud.isShowing());
        // Texture strength becomes overlay alpha as progress / 100, so 40 gives 0.4.
        editor.textureSeekBar.setProgress(40);
        assertEquals(0.4f, editor.imgMainOverlay.getAlpha(), 1e-6);

        editor.overlaySeekBar.setProgress(50);
        // The chosen overlay is expected to arrive as a normal-blend filter at the end of the
        // chain, carrying the 320-pixel-wide downloaded image.
        editor.onGridItemSelected(2, manager.decode(manager.stringTable[4] + 3));
        waitFor(() -> editor.imageLoaded);
        GPUImageFilter blend = chain().get(chain().size() - 1);
        assertTrue(blend instanceof GPUImageNormalBlendFilter);
        assertEquals(320, ((GPUImageNormalBlendFilter) blend).getBitmap().getWidth());
        assertTrue(editor.imageLoaded);
    }

    @Test
    public void emptyOverlayStartsNothingAndAStalledLoadTimesOut() {
        // An empty address starts no load, so there is no timeout timer and no progress dialog.
        editor.onGridItemSelected(0, "");
        assertNull(editor.loadTimeoutTimer);
        assertFalse(editor.progressHud.isShowing());

        editor.onJpgItemSelected(0, "http://localhost:1/texture_1.jpg");
        assertTrue(editor.progressHud.isShowing());
        // Forced false so that the timeout sees an unfinished load. Sixteen seconds later the
        // toast appears and the dialog closes.
        editor.imageLoaded = false; // the load never finishes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.progressHud.isShowing());
    }

    @Test
    public void toolBarOpensOnePanelAndResetRestoresAll() throws Exception {
        // Only one panel is open at a time. Clicking the open tool again closes it and leaves the
        // selection at -1.
        tool(0).performClick();
        assertEquals(View.VISIBLE, editor.toolBarButtons[0].getVisibility());
        tool(2).performClick();
        assertEquals(View.GONE, editor.toolBarButtons[0].getVisibility());
        assertEquals(View.VISIBLE, editor.toolBarButtons[2].getVisibility());
        tool(2).performClick();
        assertEquals(View.GONE, editor.toolBarButtons[2].getVisibility());
        assertEquals(-1, editor.toolbarSelected);

        // After changing the effect, a slider and the texture strength, confirming reset puts the
        // sliders back to 50 and the texture strength to 100. The original photo instance returns,
        // effect 0 is selected and no texture is.
        editor.onSelected(3, editor.effectItems.get(3));
        editor.seekBarSharpen.setProgress(90);
        editor.textureSeekBar.setProgress(10);
        editor.replaceBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(50, editor.seekBarSharpen.getProgress());
        assertEquals(50, editor.seekBarBrightness.getProgress());
        assertEquals(100, editor.textureSeekBar.getProgress());
        assertEquals("0%", editor.sharpenValue.getText().toString());
        assertSame(photo, editor.bitmap);
        assertSame(photo, shown(editor.imgShow));
        assertEquals(View.GONE, editor.seekBarContent.getVisibility());
        assertEquals(0, field(editor.gridViewAdapterEffect, "selectedIndex"));
        assertEquals(-1, field(editor.textureAdapter, "selectedIndex"));
    }

    @Test
    public void pressingThePhotoShowsItUneditedAndBackFinishes() {
        long now = SystemClock.uptimeMillis();
        // While a finger rests on the photo, the untouched original replaces the edited image and
        // its overlay; lifting the finger restores them.
        editor.img_frm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, editor.imgShow.getVisibility());
        assertEquals(View.GONE, editor.imgMainOverlay.getVisibility());
        assertEquals(View.VISIBLE, editor.imgOriginal.getVisibility());
        editor.img_frm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, editor.imgShow.getVisibility());
        assertEquals(View.VISIBLE, editor.imgBitmap.getVisibility());

        editor.backBtn.performClick();
        assertTrue(editor.isFinishing());
    }
}
