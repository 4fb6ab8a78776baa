package com.filter.rosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void promotedAppComesFromTheServer() throws Exception {
        MainActivity home = open();
        waitFor(() -> home.subtitleText.getText().toString().equals("Snap Glow Camera"));
        assertEquals("com.example.snapglow", home.appPackage);
                waitFor(() -> home.appIcon.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        home.onClick(home.topAppLayout);
        assertEquals(Uri.parse("market://details?id=com.example.snapglow"), next(home).getData());
    }

    @Test
    public void offlineKeepsTheDefaults() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        MainActivity home = open();
        Thread.sleep(300);
        idle();
        assertEquals("Photo Effect Pop Art - Cartoon Paint", home.subtitleText.getText().toString());
        assertEquals("com.filter.cartoonfilter", home.appPackage);
    }

    @Test
    public void storageButtonsOpenTheirScreensWhenPermitted() {
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity home = open();
        home.onClick(home.galleryBtn);
        assertEquals(GalleryActivity.class.getName(), next(home).getComponent().getClassName());
        home.onClick(home.savedBtn);
        assertEquals(HardDisk.class.getName(), next(home).getComponent().getClassName());
        home.onClick(home.cameraBtn);
        Intent camera = next(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);

        // A cancelled capture opens nothing; a taken photo opens Tirchhi on the output Uri.
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(next(home));
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        Intent editor = next(home);
        assertEquals(Tirchhi.class.getName(), editor.getComponent().getClassName());
        assertEquals(output, editor.getData());
    }

    @Test
    public void withoutPermissionTheTappedActionResumesOnGrant() {
        MainActivity home = open();
        home.onClick(home.savedBtn);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(home).getAction());
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode);

        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        home.onRequestPermissionsResult(0, STORAGE, new int[]{granted, denied});
        assertNull(next(home));
        home.onRequestPermissionsResult(0, STORAGE, new int[]{granted, granted});
        assertEquals(HardDisk.class.getName(), next(home).getComponent().getClassName());

        home.onClick(home.cameraBtn);
        next(home);
        home.onRequestPermissionsResult(0, STORAGE, new int[]{granted, granted});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next(home).getAction());
    }

    @Test
    public void shareRateAndMoreOpenTheStore() {
        MainActivity home = open();
        home.onClick(home.shareBtn);
        Intent chooser = next(home);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.filter.rosy"));

        home.onClick(home.rateBtn);
        assertEquals(Uri.parse("market://details?id=com.filter.rosy"), next(home).getData());
        home.onClick(home.moreBtn);
        assertEquals("market", next(home).getData().getScheme());

        // With no store app, the web page opens instead.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.filter.rosy");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser());
        shadowOf(app).checkActivities(true);
        home.onClick(home.rateBtn);
        assertEquals(web, next(home).getData());
    }

    @Test
    public void backAsksToRateStayOrExit() {
        MainActivity home = open();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Uri.parse("market://details?id=com.filter.rosy"), next(home).getData());

        home.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    static ResolveInfo browser() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        return info;
    }
}
