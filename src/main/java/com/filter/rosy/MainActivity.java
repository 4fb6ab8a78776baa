package com.filter.rosy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdSize;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Home screen: launches gallery, camera and saved-images flows, and shows a promoted app whose
 * details may be replaced by a server response.
 */
public class MainActivity extends AppCompatActivity implements android.view.View.OnClickListener {

    AdManager helper = AdManager.getInstance();

    /**
     * Both storage permissions must be granted before the gallery, camera or saved flows start.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    ImageView galleryIcon, cameraIcon, savedIcon, shareIcon, rateIcon, moreIcon, appIcon;
    TextView galleryText, cameraText, savedText, shareText, rateText, moreText, titleText, subtitleText;
    LinearLayout topLayout, galleryBtn, cameraBtn, bottomLayout, savedBtn, shareBtn, rateBtn, moreBtn, topAppLayout;

    ImageView banner;

    String appLogoUrl, appPackage, appName;
    TextParser.ApiClient apiClient = new TextParser.ApiClient();

    private Uri outputUri;

    /**
     * Selects the asset readAssetJson opens, so it must be assigned just before each read; the
     * fetch task and loadAppBanner each set their own name.
     */
    public String jsonFileName;
    /**
     * Remembers which storage-gated button was tapped so onRequestPermissionsResult can resume it:
     * 1 gallery, 2 camera, anything else saved images.
     */
    int pendingAction = 1;
    private final int captureRequestCode = 100, pickRequestCode = 200;

    FrameLayout adBar;

    /**
     * Returns true only if every listed permission is granted; an empty array yields true.
     */
    public static boolean hasPermissions(Activity context, String[] permissions) {
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void askPermissions(Activity context, String[] permissions) {
        ActivityCompat.requestPermissions(context, permissions, 0);
    }

    private void initViews() {

        topLayout = (LinearLayout) findViewById(R.id.linear1);

        galleryBtn = (LinearLayout) findViewById(R.id.gallery_btn);
        galleryIcon = (ImageView) findViewById(R.id.gallery_icon);
        galleryText = (TextView) findViewById(R.id.gallery_text);

        cameraBtn = (LinearLayout) findViewById(R.id.camera_btn);
        cameraIcon = (ImageView) findViewById(R.id.camera_icon);
        cameraText = (TextView) findViewById(R.id.camera_text);

        bottomLayout = (LinearLayout) findViewById(R.id.linear2);

        savedBtn = (LinearLayout) findViewById(R.id.saved_btn);
        savedIcon = (ImageView) findViewById(R.id.saved_icon);
        savedText = (TextView) findViewById(R.id.saved_text);

        shareBtn = (LinearLayout) findViewById(R.id.share_btn);
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        shareText = (TextView) findViewById(R.id.share_text);

        rateBtn = (LinearLayout) findViewById(R.id.rate_btn);
        rateIcon = (ImageView) findViewById(R.id.rate_icon);
        rateText = (TextView) findViewById(R.id.rate_text);

        moreBtn = (LinearLayout) findViewById(R.id.more_btn);
        moreIcon = (ImageView) findViewById(R.id.more_icon);
        moreText = (TextView) findViewById(R.id.more_text);
        adBar = (FrameLayout) findViewById(R.id.adbar);
        banner = (ImageView) findViewById(R.id.banner);

        topAppLayout = (LinearLayout) findViewById(R.id.top_app_linear);
        appIcon = (ImageView) findViewById(R.id.app_icon);
        titleText = (TextView) findViewById(R.id.text1);
        subtitleText = (TextView) findViewById(R.id.text2);

        applyLayoutParams();

        // Text sizes are in raw pixels scaled from a 720-wide reference, e.g. on a 1080 px wide
        // screen 1080*25/720 = 37 px.
        galleryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.screenWidth * 25 / 720);
        cameraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.screenWidth * 25 / 720);
        savedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.screenWidth * 25 / 720);
        shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.screenWidth * 25 / 720);
        rateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.screenWidth * 25 / 720);
        moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.screenWidth * 25 / 720);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.screenWidth * 22 / 720);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.screenWidth * 30 / 720);

        galleryBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);

        savedBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        rateBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        topAppLayout.setOnClickListener(this);

    }

    /**
     * Sizes are scaled from a 720x1280 reference with integer division, so each value rounds down.
     */
    private void applyLayoutParams() {

        int topRowHeight = helper.screenHeight * 250 / 1280;
        LinearLayout.LayoutParams topRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topRowHeight);
        topRowParams.bottomMargin = helper.screenWidth * 5 / 720;
        topLayout.setLayoutParams(topRowParams);

        int bottomRowHeight = helper.screenHeight * 200 / 1280;
        LinearLayout.LayoutParams bottomRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bottomRowHeight);
        bottomRowParams.bottomMargin = helper.screenWidth * 5 / 720;
        bottomLayout.setLayoutParams(bottomRowParams);

        int smallIconSize = helper.screenHeight * 80 / 1280;
        LinearLayout.LayoutParams smallIconParams = new LinearLayout.LayoutParams(smallIconSize, smallIconSize);
        smallIconParams.bottomMargin = helper.screenHeight * 5 / 1280;
        savedIcon.setLayoutParams(smallIconParams);
        shareIcon.setLayoutParams(smallIconParams);
        rateIcon.setLayoutParams(smallIconParams);
        moreIcon.setLayoutParams(smallIconParams);

        int bigIconSize = helper.screenHeight * 110 / 1280;
        LinearLayout.LayoutParams bigIconParams = new LinearLayout.LayoutParams(bigIconSize, bigIconSize);
        bigIconParams.bottomMargin = helper.screenHeight * 5 / 1280;
        galleryIcon.setLayoutParams(bigIconParams);
        cameraIcon.setLayoutParams(bigIconParams);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        buttonParams.leftMargin = helper.screenWidth * 5 / 720;
        galleryBtn.setLayoutParams(buttonParams);
        shareBtn.setLayoutParams(buttonParams);
        rateBtn.setLayoutParams(buttonParams);
        savedBtn.setLayoutParams(buttonParams);

        LinearLayout.LayoutParams endButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        endButtonParams.leftMargin = helper.screenWidth * 5 / 720;
        endButtonParams.rightMargin = helper.screenWidth * 5 / 720;
        cameraBtn.setLayoutParams(endButtonParams);
        moreBtn.setLayoutParams(endButtonParams);

        int bannerWidth = helper.screenWidth * 710 / 720;
        // Keeps the banner at a 710:442 aspect ratio, e.g. 1080 px wide gives 1065 px wide and 662
        // px high.
        int bannerHeight = bannerWidth * 442 / 710;
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bannerParams.bottomMargin = helper.screenHeight * 5 / 1280;
        bannerParams.topMargin = helper.screenHeight * 5 / 1280;
        banner.setLayoutParams(bannerParams);

        int adBannerHeight = AdSize.SMART_BANNER.getHeightInPixels(this);

        // Height left after the banner image and the ad banner, shared in fifths; the bottom row
        // gets 1.7 fifths.
        int remainingHeight = helper.screenHeight - (bannerHeight + adBannerHeight);
        int heightFifth = remainingHeight / 5;

        // Replaces the fixed-height params set earlier so the top row takes the remaining weighted
        // space.
        LinearLayout.LayoutParams topRowWeightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        topRowWeightParams.bottomMargin = helper.screenWidth * 5 / 720;
        topLayout.setLayoutParams(topRowWeightParams);

        LinearLayout.LayoutParams bottomRowFifthsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (heightFifth * 1.7));
        bottomRowFifthsParams.bottomMargin = helper.screenWidth * 5 / 720;
        bottomLayout.setLayoutParams(bottomRowFifthsParams);

        int appBarWidth = helper.screenWidth * 710 / 720;
        int appBarHeight = helper.screenHeight * 120 / 1280;
        LinearLayout.LayoutParams appBarParams = new LinearLayout.LayoutParams(appBarWidth, appBarHeight);
        appBarParams.topMargin = helper.screenHeight * 5 / 1280;
        appBarParams.gravity = Gravity.CENTER_HORIZONTAL;
        topAppLayout.setLayoutParams(appBarParams);

        int appIconSize = helper.screenHeight * 100 / 1280;
        LinearLayout.LayoutParams appIconParams = new LinearLayout.LayoutParams(appIconSize, appIconSize);
        appIconParams.leftMargin = helper.screenHeight * 10 / 1280;
        appIconParams.rightMargin = helper.screenHeight * 20 / 1280;

        appIcon.setLayoutParams(appIconParams);
    }

    /**
     * Creates an empty MediaStore image entry for the camera to write into; the insert may return
     * null.
     */
    private Uri insertImageUri() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, getResources().getString(R.string.app_name));
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Effect");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * The target URI is kept in outputUri so openEditor can pass it on once the capture result
     * arrives.
     */
    private void captureImage() {
        outputUri = insertImageUri();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(cameraIntent, captureRequestCode);
    }

    /**
     * Forwards whatever outputUri currently holds, from either the camera or the picker.
     */
    private void openEditor() {
        Intent intent = new Intent(getApplicationContext(), Tirchhi.class);
        intent.setData(outputUri);
        startActivity(intent);
    }

    /**
     * Runs on the main thread after FetchAppInfoTask succeeds; any failure only leaves the default
     * promoted app showing.
     */
    void loadAppBanner() {

        try {
            subtitleText.setText(appName);

            jsonFileName = "array2.json";
			
            // The image URL is the asset's "header" value with the server-supplied logo path
            // appended.
            String url = TextParser.Json.getValue("header", readAssetJson(getApplicationContext())) + appLogoUrl;

            Picasso.with(getApplicationContext()).load(url).placeholder(R.drawable.loadinggg)
                    .into(appIcon, new MainLoadListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the inserted MediaStore entry in place; only RESULT_OK opens
        // the editor.
        if (requestCode == captureRequestCode) {
            if (resultCode == RESULT_OK) {
                try {
                    openEditor();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            try {
                outputUri = data.getData();
                openEditor();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Back never finishes directly; the dialog's buttons decide whether to rate, stay or exit.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Rate this app");
        builder.setMessage("If you enjoy this app, please take a moment to rate this app. It won't take more than a minute. Thank you for your support!");
        builder.setPositiveButton("RATE", new RateClickListener(this));
        builder.setNegativeButton("NO, THANKS", new MainCancelListener(this));
        builder.setNeutralButton("EXIT", new MainExitListener(this));
        builder.create().show();
    }

    /**
     * Storage-gated branches record pendingAction before asking, so the grant callback can repeat
     * the intended action.
     */
    public void onClick(View v) {
        if (v == galleryBtn) {
            pendingAction = 1;
            if (hasPermissions(this, PERMISSIONS)) {
                Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
                startActivity(intent);
            } else {
                askPermissions(this, PERMISSIONS);
            }
        } else if (v == cameraBtn) {
            pendingAction = 2;
            if (hasPermissions(this, PERMISSIONS)) {
                captureImage();
            } else {
                askPermissions(this, PERMISSIONS);
            }
        } else if (v == savedBtn) {
            pendingAction = 3;
            if (hasPermissions(this, PERMISSIONS)) {
                Intent intent = new Intent(getApplicationContext(), HardDisk.class);
                startActivity(intent);
            } else {
                askPermissions(this, PERMISSIONS);
            }
        } else if (v == shareBtn) {
            String share = "Hey, Finding a new photo effect app? Then this app will helpful for you. You will get best photo effect from here:\nhttp://play.google.com/store/apps/details?id=" + getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, share);
            try {
                startActivity(Intent.createChooser(shareIntent, "Share App by..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
            }
        } else if (v == rateBtn) {
            // Tries the store app first and falls back to the web page when no activity handles
            // market URIs.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        } else if (v == moreBtn) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio"));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample Studio"));
                startActivity(intent);
            }
        } else if (v == topAppLayout) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.launcher);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();
        helper.loadBannerAd(getApplicationContext(), adBar);

        // Defaults shown until, and unless, the server fetch replaces them.
        titleText.setText("Download our other app");
        subtitleText.setText("Photo Effect Pop Art - Cartoon Paint");

        appIcon.setBackgroundResource(R.drawable.icon_cartoon_pop_effect);
        appPackage = "com.filter.cartoonfilter";

        // Without a connection the fetch is skipped and the defaults stay.
        if (helper.isNetworkConnected(getApplicationContext())) {
            new FetchAppInfoTask().execute();
        }

    }

    /**
     * Fetches the promoted app from the server off the main thread, then updates the banner on it.
     */
    private class FetchAppInfoTask extends AsyncTask<String, String, String> {

        boolean found;

        @Override
        protected String doInBackground(String... strings) {
            try {

                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("app", getPackageName()));

                jsonFileName = "array1.json";
				
                String json = apiClient.makeHttpRequest(TextParser.Json.getValue("header", readAssetJson(MainActivity.this)),
                        "POST", params);

                // Only the first element of "data" is used; a missing field throws and leaves
                // found false.
                if (json.contains("data")) {

                    appLogoUrl = new JSONObject(json).getJSONArray("data").getJSONObject(0).getString("logo");
                    appName = new JSONObject(json).getJSONArray("data").getJSONObject(0).getString("name");
                    appPackage = new JSONObject(json).getJSONArray("data").getJSONObject(0).getString("package");

                    found = true;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // found is written in the background and read here after the task completes.
            if (found) loadAppBanner();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) return;
        }
        if (pendingAction == 1) startActivity(new Intent(getApplicationContext(), GalleryActivity.class));
        else if (pendingAction == 2)
            captureImage();
        else startActivity(new Intent(getApplicationContext(), HardDisk.class));
    }

    /**
     * Reads the whole asset named by jsonFileName as UTF-8, returning an empty string on I/O
     * failure.
     */
    public String readAssetJson(Context context) {
        try {

            InputStream is = context.getAssets().open(jsonFileName);

            // available() is taken as the full asset length, and one read() is expected to fill
            // the buffer.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

    }

}
