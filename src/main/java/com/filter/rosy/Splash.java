package com.filter.rosy;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

/**
 * Launcher: records the display size and the string table, then moves on to the home screen when
 * the interstitial loads or the timeout passes, whichever comes first.
 */
public class Splash extends AppCompatActivity {
    Timer timer = new Timer();
    AdManager manager = AdManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // These values must be recorded before any later screen reads them from the shared
        // manager.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        manager.screenWidth = metrics.widthPixels;
        manager.screenHeight = metrics.heightPixels;
        manager.stringTable = getResources().getStringArray(R.array.string_table);

        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.google_interstitial));
        interstitialAd.setAdListener(new SplashAdListener(this, this, interstitialAd));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The long suffix keeps the product a long. For example, 10 seconds becomes 10000 ms.
        timer.schedule(new SplashTimerTask(this), manager.timeoutSeconds * 1000L);
    }

    /**
     * Opens the home screen when a network is connected; otherwise explains why it can't.
     */
    void startOrShowError() {
        if (manager.isNetworkConnected(this)) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Finishing removes the splash from the back stack, so Back from home does not return
            // here.
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so OK and its listener are the only way out of the dialog.
            builder.setCancelable(false);
            builder.setMessage("No internet connection. Please connect and try again.");
            builder.setPositiveButton("OK", new SplashDialogListener(this));
            builder.create().show();
        }
    }
}
