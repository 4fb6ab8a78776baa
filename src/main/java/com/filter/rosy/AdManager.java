/*
 * Central holder for ad loading and display across the app, reached through one lazily created
 * shared instance. Interstitial, native and banner ads come from the Google Mobile Ads SDK and a
 * second interstitial from the Appnext SDK, each built from an ad unit id in string resources.
 * Callers go through showAdIfDue, which checks the adsEnabled gate, rolls random chances and falls
 * back from one network to the other. Showing a Google interstitial starts a cooldown timer that
 * clears adsEnabled, and populateNativeAd renders the cached native ad into a layout before
 * requesting the next one.
 */
package com.filter.rosy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.appnext.ads.interstitial.Interstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Random;

public class AdManager {
    public final String label = "Rosy";

    int limit = 100;
    public String[] stringTable;
    public String text;
    public int counter = 0;
    public int timeoutSeconds = 30;
    public int screenWidth = 720;
    public int screenHeight = 1280;

    /**
     * Gate checked first by showAdIfDue; restartTimer sets it false when an interstitial is shown,
     * so no new ad is attempted during the cooldown.
     */
    boolean adsEnabled = true;

    /**
     * Null until the first loadInterstitialAd call, then replaced by a fresh instance on every
     * later call.
     */
    InterstitialAd interstitialAd = null;

    /**
     * Created on the first loadAppnextAd call and reused afterwards, so its callbacks are
     * registered once.
     */
    Interstitial appnextAd;

    public Bitmap bitmap;

    /**
     * populateNativeAd renders nothing while this is null.
     */
    UnifiedNativeAd nativeAd;

    CountDownTimer timer = null;

    public ArrayList<String> imageUrls = new ArrayList<>();

    public int threshold = 41;
    public int maxSize = 175;

    public static AdManager instance = null;

    /**
     * Created on the first call and returned on every later call; the field is public, so
     * assigning it directly changes what later calls return.
     */
    public static AdManager getInstance(){
        if(instance == null)
            instance = new AdManager();

        return instance;
    }

    // Fills the template at index 6 by replacing the placeholder held at index 0.
    public String decode(String value){
        // stringTable must already hold at least seven entries; String.replace substitutes every
        // occurrence, so a template holding the placeholder twice receives the value twice.
        return stringTable[6].replace(stringTable[0], value);
    }

    /**
     * Reports a connection only if the mobile or the Wi-Fi network info exists and is CONNECTED;
     * other network types count as offline, and a null context returns false without touching the
     * system service.
     */
    public boolean isNetworkConnected(Context context) {
        if(context == null){
            return false;
        } else {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return (cm.getNetworkInfo (ConnectivityManager.TYPE_MOBILE) != null
                    && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    .getState() == NetworkInfo.State.CONNECTED) ||
                    (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo
                            .State.CONNECTED);
        }
    }

    /**
     * Registers the back-button setting and five callbacks only when the instance is first
     * created, then requests a load on every call.
     */
    public void loadAppnextAd(Context context){

        try {
            if(appnextAd == null) {

                appnextAd = new Interstitial(context, context.getResources().getString(R.string.interstitial_id_appnext));

                appnextAd.setBackButtonCanClose(true);

                appnextAd.setOnAdLoadedCallback(new AdLoadedListener(this));
                appnextAd.setOnAdOpenedCallback(new AdOpenedListener(this));
                appnextAd.setOnAdClickedCallback(new AdClickedListener(this));
                appnextAd.setOnAdClosedCallback(new AppnextAdClosedListener(this));
                appnextAd.setOnAdErrorCallback(new AdErrorListener(this));
            }

            appnextAd.loadAd();
        }catch (Exception e) {

        }
    }

    /**
     * Builds a new Google interstitial on each call, dropping any previous instance, and starts
     * loading it at once.
     */
    public void loadInterstitialAd(Context context){

        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.google_interstitial));
            AdRequest adRequest = new  AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdClosedListener(this, context));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests one native ad whose result goes to NativeAdLoadedListener, which receives this
     * manager; video assets start with sound on, and a plain AdListener with no overrides is
     * attached.
     */
    public void loadNativeAd(Context context){

        String adUnitId = context.getResources().getString(R.string.google_native);

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Adds a fresh smart-size banner, wrap-content and anchored bottom center, then starts its
     * load; calling again adds another banner rather than replacing the first.
     */
    public void loadBannerAd(Context context, FrameLayout container){

        AdView adView = new AdView(context);

        adView.setAdUnitId(context.getResources().getString(R.string.google_bannerr));

        adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdListener(new AdListener());

        FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

        container.addView(adView, params);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true only when an already loaded Google interstitial was shown, which also starts
     * the cooldown; otherwise, or if showing throws, it starts a fresh load and returns false, so
     * the ad can appear only on a later call.
     */
    public boolean showInterstitial(Context context){

        boolean status = false;

        try{
            if(interstitialAd != null && interstitialAd.isLoaded()){
                interstitialAd.show();
                status = true;
                restartTimer();
            }
            else {
                loadInterstitialAd(context);
            }
        }catch (Exception e){
            loadInterstitialAd(context);
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Cancels any running cooldown before starting a new one, so only one timer ever exists. Ads
     * stay disabled until AdTimer acts.
     */
    public void restartTimer(){
        try {
            if (timer != null){
                timer.cancel();
                timer = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Cleared before the new timer starts, so showAdIfDue declines from this point on.
        adsEnabled = false;

        // Cooldown after an ad was shown.
        timer = new AdTimer(this, 18000L, 1000L).start();
    }

    /**
     * Does nothing unless ads are enabled and nextInt(2) == 1, one chance in two. With isFinal it
     * tries the Google interstitial and loads the Appnext ad if that fails. Otherwise nextInt(3)
     * <= 1 (values 0 or 1, two chances in three) asks isAppnextReady and then the Google
     * interstitial, while the remaining one in three tries only the Google interstitial; a miss in
     * either branch loads the Appnext ad.
     */
    public void showAdIfDue(Context context, boolean isFinal){

        if(adsEnabled && new Random().nextInt(2) == 1) {
            if(isFinal){
                if(!showInterstitial(context)){
                    loadAppnextAd(context);
                }
            }
            else {
                if (new Random().nextInt(3) <= 1) {
                    // Short-circuit order: showInterstitial runs only when isAppnextReady returns
                    // false.
                    if(isAppnextReady(context) || showInterstitial(context)){

                    } else{
                        loadAppnextAd(context);
                    }
                } else {
                    if(showInterstitial(context)){

                    } else {
                        loadAppnextAd(context);
                    }
                }
            }
        }
    }

    /**
     * Clears the container and, when a native ad is cached, inflates the given layout, whose root
     * must be a UnifiedNativeAdView holding the ad_ ids read below. Asset views are registered
     * before setNativeAd, and the icon, price, rating, advertiser and store views are hidden when
     * the ad lacks that asset.
     */
    public void populateNativeAd(Context context, FrameLayout frameLayout, int layout) {

        try {
            frameLayout.removeAllViews();

            if(nativeAd != null) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(layout, null);
                ImageView icon_imageview = adView.findViewById(R.id.ad_icon);
                TextView headline_textview = adView.findViewById(R.id.ad_headline);
                TextView body_textview = adView.findViewById(R.id.ad_body);
                // The cast needs an AppCompatRatingBar in the layout; otherwise it throws before
                // the view is added, and nothing is shown.
                RatingBar stars_ratingbar = (AppCompatRatingBar) adView.findViewById(R.id.ad_stars);
                TextView price_textview = adView.findViewById(R.id.ad_price);
                TextView advertiser_textview = adView.findViewById(R.id.ad_advertiser);
                TextView store_textview = adView.findViewById(R.id.ad_store);
                Button calltoaction_btn = adView.findViewById(R.id.ad_call_to_action);
                MediaView mediaView = adView.findViewById(R.id.ad_media);
                frameLayout.addView(adView);
                adView.setMediaView(mediaView);
                adView.setHeadlineView(headline_textview);
                adView.setBodyView(body_textview);
                adView.setCallToActionView(calltoaction_btn);
                adView.setIconView(icon_imageview);
                adView.setPriceView(price_textview);
                adView.setStarRatingView(stars_ratingbar);
                adView.setAdvertiserView(advertiser_textview);
                adView.setStoreView(store_textview);
                MediaContent mediaContent = nativeAd.getMediaContent();
                mediaView.setMediaContent(mediaContent);
                headline_textview.setText(nativeAd.getHeadline());
                body_textview.setText(nativeAd.getBody());
                calltoaction_btn.setText(nativeAd.getCallToAction());
                if (nativeAd.getIcon() == null) {
                    icon_imageview.setVisibility(View.GONE);
                } else {
                    try {
                        icon_imageview.setImageDrawable(nativeAd.getIcon().getDrawable());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeAd.getPrice() == null) {
                    price_textview.setVisibility(View.GONE);
                } else {
                    price_textview.setVisibility(View.VISIBLE);
                    price_textview.setText(nativeAd.getPrice());
                }
                if (nativeAd.getStarRating() == null) {
                    stars_ratingbar.setVisibility(View.GONE);
                } else {
                    stars_ratingbar.setRating(nativeAd.getStarRating().floatValue());
                    stars_ratingbar.setVisibility(View.VISIBLE);
                }
                if (nativeAd.getAdvertiser() == null) {
                    advertiser_textview.setVisibility(View.GONE);
                } else {
                    advertiser_textview.setText("" + nativeAd.getAdvertiser());
                    advertiser_textview.setVisibility(View.VISIBLE);
                }
                if (nativeAd.getStore() == null) {
                    store_textview.setVisibility(View.GONE);
                } else {
                    store_textview.setText("" + nativeAd.getStore());
                    store_textview.setVisibility(View.VISIBLE);
                }
                adView.setNativeAd(nativeAd);
                VideoController vc = nativeAd.getVideoController();

                // Lifecycle callbacks are attached only for ads that carry video.
                if (vc.hasVideoContent()) {
                    vc.setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Outside the try, so the next native ad is requested even when nothing was cached or
        // rendering threw.
        loadNativeAd(context);
    }

    public boolean isAppnextReady(Context context){
        return false;
    }
}
