/*
 * Runs a photo editor screen. It takes the image held by the shared AdManager instance, sizes a
 * frame to fit it, and lets the user stack a preset effect, a texture image, an overlay image and
 * eight slider adjustments before saving a PNG snapshot. A row of eleven tool icons toggles eleven
 * matching panels, and each init method builds one of those panels into toolBarButtons. Picking an
 * effect renders it with GPUImage into one layer and captures the composited frame into bitmap;
 * applyFilters then runs the slider values and overlay as one filter group from that bitmap into
 * imgShow. The progress fields are the shared state every slider listener writes and applyFilters
 * reads, so initView must run before initializeContent, and resetAllFilters restores them
 * together.
 */
package com.filter.rosy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.filter.rosy.adapter.EffectAdapter;
import com.filter.rosy.adapter.GridAdapter;
import com.filter.rosy.adapter.JpgGridAdapter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import com.filter.rosy.gpu.effect.ContextHolder;
import com.filter.rosy.gpu.effect.FilterFactory;
import com.filter.rosy.gpu.effect.FilterType;
import com.filter.rosy.helper.EffectCatalog;
import com.filter.rosy.model.FilterItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as the listener for all three grid adapters and for the top-bar buttons, so every
 * selection and click lands in this class.
 */
public class EditorActivity extends AppCompatActivity
        implements EffectAdapter.EffectSelectionListener,
        JpgGridAdapter.JpgSelectionListener, GridAdapter.GridSelectionListener, View.OnClickListener {

    RecyclerView recyclerViewContent;
    SeekBar seekBarContent, textureSeekBar, overlaySeekBar;
    RecyclerView textureView, overlayView, recyclerViewTool;
    EffectAdapter gridViewAdapterEffect;
    JpgGridAdapter textureAdapter;
    GridAdapter overlayAdapter;
    ToolAdapter toolAdapter;

    FrameLayout img_frm, btmp_frame, toplinear, llAdbar;
    ImageView imgOriginal, imgBitmap, imgMainOverlay, imgShow, backBtn, replaceBtn, save_icon;
    Animation slideUpAnimation, slideDownAnimation;
    /**
     * Holds the eleven tool panels, indexed like toolIcons: 0 effects, 1 texture, 2 overlay, 3
     * exposure, 4 brightness, 5 contrast, 6 saturation, 7 temperature, 8 highlight, 9 sharpen, 10
     * vignette. Each init method appends its controls to its own slot.
     */
    LinearLayout[] toolBarButtons = new LinearLayout[11];
    ArrayList<FilterItem> effectItems = new ArrayList<>();
    TextView tvExposure, exposureValue, tvBrightness, brightnessValue, tvContrast, contrastValue, tvSaturation, saturationValue,
            tvTemperature, temperatureValue, tvHighlight, highlightValue, tvSharpen, sharpenValue, vignetteText, vignetteValue;
    FrameLayout seekLayout, seekLayout1, seekLayout2, seekLayout3, seekLayout4, seekLayout5, seekLayout6, seekLayout7;
    SeekBar seekbarExposure, seekBarBrightness, seekbarContrast, seekbarSaturation, seekbarTemperature, seekbarHighlight,
            seekBarSharpen, seekbarVignetee;

    ArrayList<String> textureList = new ArrayList<>();
    ArrayList<String> overlayList = new ArrayList<>();
    /**
     * Percent from 0 to 100 set by the overlay slider; applyFilters turns it into a paint alpha
     * when it redraws the overlay.
     */
    int overlayOpacity = 100;
    /**
     * Slider positions for the adjustments. Each default is the value applyFilters treats as
     * neutral and skips: 50 for brightness, contrast, exposure and sharpen, 100 on the 0..200
     * saturation scale, 30 for temperature (5000K), and 0 for highlight and vignette.
     */
    int brightnessProgress = 50;
    int constrastProgress = 50;
    int exposureProgress = 50;
    int highlightProgress = 0;
    /**
     * Sets the texture layer's view alpha as alphaProgress / 100. The texture slider sets it
     * within 0..100, while both reset paths set it to 150.
     */
    int alphaProgress = 150;
    int saturationProgress = 100;
    int sharpenProgress = 50;
    int temperatureProgress = 30;
    int vignetteProgress = 0;
    KProgressHUD progressHud;
    /**
     * Unchanged source image. Each effect is rendered from it, and reset points bitmap back to it.
     */
    Bitmap originalBitMap;
    /**
     * A single GPUImage instance shared by effect rendering and applyFilters. Each use clears its
     * image and then sets the image and filter again, so neither use relies on what the other left
     * behind.
     */
    GPUImage imageProcessor;
    /**
     * Decoded overlay image; applyFilters reads it whenever overlayPath is non-empty.
     */
    Bitmap overlayBitmap;
    /**
     * An empty string means no overlay; overlayId holds the grid position, with -1 meaning none.
     */
    private String overlayPath = "";
    private int overlayId = -1;
    /**
     * An empty string means no texture; textureId holds the grid position, with -1 meaning none.
     */
    private String texturePath = "";
    private int textureId = -1;

    AdManager settings = AdManager.getInstance();
    /**
     * Base image that applyFilters renders from: the original at start or after reset, or the
     * captured effect frame after an effect or effect-strength change.
     */
    Bitmap bitmap;
    /**
     * Set to false whenever restartTimer begins a timed image load.
     */
    boolean imageLoaded = true;

    /**
     * -1 means no tool panel is open; otherwise it is an index into both toolBarButtons and
     * toolIcons.
     */
    int toolbarSelected = -1;
    /**
     * Filter for the last chosen preset effect, built by FilterFactory.
     */
    GPUImageFilter effectFilter;
    /**
     * Replaced with a new, empty group at the start of every applyFilters call.
     */
    GPUImageFilterGroup filterGroup;
    /**
     * Full path of the last PNG written by viewToBitmap, or null when writing failed; SaveImage
     * reads it after the background step finishes.
     */
    String savedPath;

    /**
     * At most one load timer is kept; restartTimer cancels the old one before starting another.
     */
    CountDownTimer loadTimeoutTimer = null;


    /**
     * Hides the progress HUD only if it exists and is showing, so callers need not know whether a
     * load is pending.
     */
    final void dismiss() {
        if (this.progressHud != null && this.progressHud.isShowing()) {
            this.progressHud.dismiss();
        }
    }

    /**
     * Builds the brightness slider panel from the shared seek layout and adds it to panel 4. The
     * slider runs 0..100 and the label shows progress minus 50, so 50 reads 0% and 80 reads 30%.
     */
    private void initBrightness() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.seek, null);

        seekLayout = mView.findViewById(R.id.frame);
        tvBrightness = mView.findViewById(R.id.text);
        brightnessValue = mView.findViewById(R.id.value);
        seekBarBrightness = mView.findViewById(R.id.seekBar);

        tvBrightness.setText("Brightness");

        seekBarBrightness.setMax(100);
        brightnessValue.setText((brightnessProgress - 50) + "%");
        seekBarBrightness.setProgress(brightnessProgress);

        seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                brightnessValue.setText((progresssValue - 50) + "%");
                // The field is stored before applyFilters because applyFilters reads the fields,
                // not the slider.
                brightnessProgress = progresssValue;
                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        toolBarButtons[4].addView(mView);

    }

    /**
     * Contrast uses the same 0..100 slider as brightness and sits in panel 5; 50 is neutral and
     * shows 0%.
     */
    private void initContrast() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.seek, null);

        seekLayout1 = mView.findViewById(R.id.frame);
        tvContrast = mView.findViewById(R.id.text);
        contrastValue = mView.findViewById(R.id.value);
        seekbarContrast = mView.findViewById(R.id.seekBar);

        tvContrast.setText("Contrast");

        seekbarContrast.setMax(100);
        contrastValue.setText((constrastProgress - 50) + "%");
        seekbarContrast.setProgress(constrastProgress);

        seekbarContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                contrastValue.setText((progresssValue - 50) + "%");
                constrastProgress = progresssValue;

                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        toolBarButtons[5].addView(mView);

    }

    /**
     * Builds panel 0: the effect grid plus a strength slider that stays hidden until an effect
     * other than the first is picked.
     */
    private void initEffects() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.recycle, null);

        seekBarContent = mView.findViewById(R.id.seekBar);
        recyclerViewContent = mView.findViewById(R.id.recyclerView);

        seekBarContent.setMax(100);
        seekBarContent.setProgress(100);
        seekBarContent.setVisibility(View.GONE);

        seekBarContent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                // Fades the effect layer, then recaptures the frame so the new blend becomes the
                // base bitmap; for example, progress 40 draws the effect at alpha 0.4.
                imgBitmap.setAlpha(progresssValue / 100.0f);
                // Dropping the old cache first makes getDrawingCache draw the frame again instead
                // of returning the earlier capture.
                btmp_frame.destroyDrawingCache();
                btmp_frame.setDrawingCacheEnabled(true);
                bitmap = btmp_frame.getDrawingCache();
                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Effects attaches its adapter to recyclerViewContent, so that view must be assigned above
        // first.
        Effects();

        toolBarButtons[0].addView(mView);

    }

    /**
     * Rebuilds the effect list from EffectCatalog.filterTypes in catalog order, so adapter
     * position 0 is the first catalog entry. Clearing the list first keeps repeated calls from
     * adding duplicate items.
     */
    void Effects() {

        effectItems.clear();

        // Items are labelled with the shared prefix followed by a 1-based number.
        int index = 1;

        for (FilterType filterType : EffectCatalog.filterTypes) {
            FilterItem imageItem = new FilterItem(filterType);
            imageItem.setName(settings.stringTable[1] + index);
            ++index;
            effectItems.add(imageItem);
        }

        gridViewAdapterEffect = new EffectAdapter(EditorActivity.this, effectItems,
                EditorActivity.this);
        recyclerViewContent.setAdapter(gridViewAdapterEffect);


    }

    /**
     * Exposure sits in panel 3 with a 0..100 range and 50 as neutral; the label shows the offset
     * from 50.
     */
    private void initExposure() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.seek, null);

        seekLayout2 = mView.findViewById(R.id.frame);
        tvExposure = mView.findViewById(R.id.text);
        exposureValue = mView.findViewById(R.id.value);
        seekbarExposure = mView.findViewById(R.id.seekBar);

        tvExposure.setText("Exposure");

        seekbarExposure.setMax(100);
        exposureValue.setText((exposureProgress - 50) + "%");
        seekbarExposure.setProgress(exposureProgress);

        seekbarExposure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                exposureValue.setText((progresssValue - 50) + "%");
                exposureProgress = progresssValue;

                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        toolBarButtons[3].addView(mView);

    }

    /**
     * Highlight sits in panel 8, starts at 0 and shows the raw position as its percent, unlike the
     * sliders centred on 50.
     */
    private void initHighlight() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.seek, null);

        seekLayout3 = mView.findViewById(R.id.frame);
        tvHighlight = mView.findViewById(R.id.text);
        highlightValue = mView.findViewById(R.id.value);
        seekbarHighlight = mView.findViewById(R.id.seekBar);

        tvHighlight.setText("Highlight");

        seekbarHighlight.setMax(100);
        highlightValue.setText(highlightProgress + "%");
        seekbarHighlight.setProgress(highlightProgress);

        seekbarHighlight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                highlightValue.setText(progresssValue + "%");
                highlightProgress = progresssValue;

                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        toolBarButtons[8].addView(mView);

    }

    /**
     * Builds panel 2: the overlay grid plus an opacity slider. Moving the slider stores
     * overlayOpacity and re-renders, so applyFilters redraws the overlay at the new alpha.
     */
    private void initOverlay() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.recycle, null);

        overlaySeekBar = mView.findViewById(R.id.seekBar);
        overlayView = mView.findViewById(R.id.recyclerView);

        overlaySeekBar.setMax(100);
        overlaySeekBar.setProgress(100);
        overlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                overlayOpacity = progresssValue;
                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // GridAdapter reports picks back to onGridItemSelected through this activity.
        overlayAdapter = new GridAdapter(getApplicationContext(),
                EditorActivity.this);
        overlayView.setAdapter(overlayAdapter);


        toolBarButtons[2].addView(mView);

    }

    /**
     * Saturation sits in panel 6 with a 0..200 range and 100 as neutral, so the label runs from
     * -100% to 100%.
     */
    private void initSaturation() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.seek, null);

        seekLayout4 = mView.findViewById(R.id.frame);
        tvSaturation = mView.findViewById(R.id.text);
        saturationValue = mView.findViewById(R.id.value);
        seekbarSaturation = mView.findViewById(R.id.seekBar);

        tvSaturation.setText("Saturation");

        seekbarSaturation.setMax(200);
        saturationValue.setText((saturationProgress - 100) + "%");
        seekbarSaturation.setProgress(saturationProgress);

        seekbarSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                saturationValue.setText((progresssValue - 100) + "%");
                saturationProgress = progresssValue;
                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        toolBarButtons[6].addView(mView);

    }

    /**
     * Builds panel 1: the texture grid and a slider that only changes imgMainOverlay's view alpha.
     * The slider does not call applyFilters, so the texture is not part of the GPU filter group.
     */
    private void initTexture() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.recycle, null);

        textureSeekBar = mView.findViewById(R.id.seekBar);
        textureView = mView.findViewById(R.id.recyclerView);

        textureSeekBar.setMax(100);
        textureSeekBar.setProgress(100);
        textureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                alphaProgress = progresssValue;
                imgMainOverlay.setAlpha(alphaProgress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // JpgGridAdapter reports picks back to onJpgItemSelected through this activity.
        textureAdapter = new JpgGridAdapter(getApplicationContext(),
                EditorActivity.this);
        textureView.setAdapter(textureAdapter);


        toolBarButtons[1].addView(mView);

    }

    /**
     * Sharpen sits in panel 9 with a 0..100 range and 50 as neutral.
     */
    private void initSharpen() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.seek, null);

        seekLayout5 = mView.findViewById(R.id.frame);
        tvSharpen = mView.findViewById(R.id.text);
        sharpenValue = mView.findViewById(R.id.value);
        seekBarSharpen = mView.findViewById(R.id.seekBar);

        tvSharpen.setText("Sharpen");

        seekBarSharpen.setMax(100);
        sharpenValue.setText((sharpenProgress - 50) + "%");
        seekBarSharpen.setProgress(sharpenProgress);

        seekBarSharpen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                sharpenValue.setText((progresssValue - 50) + "%");
                sharpenProgress = progresssValue;

                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        toolBarButtons[9].addView(mView);

    }

    /**
     * Temperature sits in panel 7 and maps position p to p * 100 + 2000 kelvin over 0..80. The
     * range is 2000K to 10000K, and the default 30 reads 5000K.
     */
    private void initTemperature() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.seek, null);

        seekLayout6 = mView.findViewById(R.id.frame);
        tvTemperature = mView.findViewById(R.id.text);
        temperatureValue = mView.findViewById(R.id.value);
        seekbarTemperature = mView.findViewById(R.id.seekBar);

        tvTemperature.setText("Temperature");

        seekbarTemperature.setMax(80);
        temperatureValue.setText((temperatureProgress * 100 + 2000) + "K");
        seekbarTemperature.setProgress(temperatureProgress);

        seekbarTemperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                temperatureValue.setText(((progresssValue * 100 + 2000)) + "K");
                temperatureProgress = progresssValue;

                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        toolBarButtons[7].addView(mView);

    }

    /**
     * Vignette sits in panel 10 with a 0..100 range starting at 0, where 0 adds no vignette
     * filter.
     */
    private void initVignette() {

        View mView;
        mView = getLayoutInflater().inflate(R.layout.seek, null);

        seekLayout7 = mView.findViewById(R.id.frame);
        vignetteText = mView.findViewById(R.id.text);
        vignetteValue = mView.findViewById(R.id.value);
        seekbarVignetee = mView.findViewById(R.id.seekBar);

        vignetteText.setText("Vignette");

        seekbarVignetee.setMax(100);
        vignetteValue.setText(vignetteProgress + "%");
        seekbarVignetee.setProgress(vignetteProgress);

        seekbarVignetee.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresssValue,
                                          boolean fromUser) {

                vignetteValue.setText(progresssValue + "%");
                vignetteProgress = progresssValue;

                applyFilters();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        toolBarButtons[10].addView(mView);

    }

    /**
     * Builds a new filter group from the current slider fields, adding a filter only where the
     * value differs from neutral, then renders bitmap through it into imgShow. Filters run in this
     * order: brightness, contrast, exposure, saturation, sharpen, vignette, overlay blend, white
     * balance, highlight. When nothing is active, it shows bitmap unchanged and skips the GPU
     * render.
     */
    final void applyFilters() {
        this.filterGroup = new GPUImageFilterGroup();
        int i = this.brightnessProgress;

        if (i != 50) {
            // Maps 0..100 to -0.5..0.5; progress 80 gives 0.3.
            this.filterGroup.addFilter(new GPUImageBrightnessFilter(i / 100.0f - 0.5f));
        }
        i = this.constrastProgress;
        if (i != 50) {
            // Maps to 0.5..1.5, with 1.0 at the skipped midpoint; progress 20 gives 0.7.
            this.filterGroup.addFilter(new GPUImageContrastFilter(0.5f + i / 100.0f));
        }
        i = this.exposureProgress;
        if (i != 50) {
            // Uses the same mapping as brightness: progress 30 gives -0.2.
            this.filterGroup.addFilter(new GPUImageExposureFilter(i / 100.0f - 0.5f));
        }
        i = this.saturationProgress;
        if (i != 100) {
            // Saturation is progress / 100, so 150 gives 1.5 and 0 gives 0.
            this.filterGroup.addFilter(new GPUImageSaturationFilter(i / 100.0f));
        }
        i = this.sharpenProgress;
        if (i != 50) {
            // Maps 0..100 to -1..1; progress 75 gives 0.5 and 0 gives -1.
            this.filterGroup.addFilter(new GPUImageSharpenFilter(i / 50.0f - 1.0f));
        }
        float vigProgress = this.vignetteProgress;
        if (vigProgress != 0) {
            // The vignette start moves from 0.75 toward 0 as the slider rises, while the end stays
            // at 0.75. Progress 40 gives 0.75 - 0.3 = 0.45, and 100 gives 0.
            float val = 0.75f - ((vigProgress * 75.0f) / 10000.0f);

            this.filterGroup.addFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                    new float[]{0.0f, 0.0f, 0.0f}, val, 0.75f));
        }

        // An empty overlayPath means no overlay is chosen. When a path is set, overlayBitmap must
        // already hold the loaded overlay, or the next line fails.
        if (!this.overlayPath.equals("")) {

            // Copies the overlay into a new ARGB bitmap, drawn with reduced paint alpha, so the
            // opacity is baked into the pixels before blending.
            Bitmap copy = Bitmap.createBitmap(this.overlayBitmap.getWidth(), this.overlayBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint();

            // Converts percent to a 0..255 alpha by integer division: 60 gives 153 and 100 gives
            // 255.
            paint.setAlpha((this.overlayOpacity * 255) / 100);
            canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, paint);

            // A normal blend places the translucent copy over the image as it stands at this point
            // in the group.
            GPUImageTwoInputFilter blendFilter = new GPUImageNormalBlendFilter();

            blendFilter.setBitmap(copy);

            this.filterGroup.addFilter(blendFilter);
        }

        i = this.temperatureProgress;
        if (i != 30) {
            // Sets 2000 + p * 100 kelvin with tint 0. The skipped default 30 is 5000K, and 55
            // gives 7500K.
            this.filterGroup.addFilter(new GPUImageWhiteBalanceFilter(2000.0f + i * 100.0f, 0.0f));
        }

        i = this.highlightProgress;
        if (i != 0) {
            // Changes only the highlight side and leaves shadows at 0; progress 40 gives
            // highlights 0.6.
            this.filterGroup.addFilter(new GPUImageHighlightShadowFilter(0.0f, 1.0f - i / 100.0f));
        }

        // Hides the HUD on every call, including calls that add no filter.
        dismiss();


        if (this.filterGroup.getFilters().size() > 0) {

            // The shared GPUImage may still hold the image from an effect render, so it is cleared
            // before the new base and group are set.
            this.imageProcessor.deleteImage();
            this.imageProcessor.setImage(this.bitmap);
            this.imageProcessor.setFilter(this.filterGroup);
            this.imgShow.setImageBitmap(this.imageProcessor.getBitmapWithFilterApplied());

        } else {
            this.imgShow.setImageBitmap(this.bitmap);
        }
    }

    /**
     * Draws the view into a same-sized ARGB bitmap and writes it as a PNG to a Rosy folder under
     * public Pictures. It stores the path in savedPath, or null on failure. The file name is whole
     * seconds since the epoch, so two saves in the same second use the same name.
     */
    public void viewToBitmap(View view) {

        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap snapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        view.draw(canvas);

        String fileName = System.currentTimeMillis() / 1000 + ".png";
        File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(sdCard, "Rosy");
        // If the folder cannot be created, opening the stream below fails and savedPath ends up
        // null.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        savedPath = (dir.getPath() + File.separator + fileName);
        try {
            FileOutputStream fos = new FileOutputStream(savedPath);
            // Quality 100 is passed, but PNG is lossless and ignores this value.
            snapshot.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            savedPath = null;
        } catch (IOException e) {
            e.printStackTrace();
            savedPath = null;
        }
    }

    /**
     * Runs the snapshot off the UI thread between showing and hiding the HUD, then passes the
     * saved file to the media scanner and opens Result. It returns nothing; success or failure is
     * reported through savedPath.
     */
    class SaveImage extends AsyncTask<String, String, String> {
        private SaveImage() {
        }

        @Override
        protected String doInBackground(String... args) {
            viewToBitmap(img_frm);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // A null path means the write failed, so the user gets a toast and no result screen
            // opens.
            if (savedPath == null) {
                dismiss();
                Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // From KitKat on, a scan broadcast for the single file is sent; older releases get
                // a mounted broadcast for the whole Pictures folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(savedPath));
                    intent.setData(contentUri);
                    sendBroadcast(intent);
                } else {
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://"
                                    + Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
                }
                // A direct scan also registers the file; its completion callback does nothing.
                MediaScannerConnection.scanFile(
                        getApplicationContext(),
                        new String[]{savedPath},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }


            dismiss();
            // Result receives the file path under the PATH key, and request code 145 tags its
            // return.
            Intent i = new Intent(getApplicationContext(), Result.class);
            i.putExtra("PATH", savedPath);
            startActivityForResult(i, 145);
        }
    }

    /**
     * Left empty so the hardware back key does nothing; the screen closes only through the top
     * bar's back button in onClick.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Looks up the views, builds the tool strip and every panel, then sizes them. The panels must
     * exist before resizeViews, which sets the layout of their seek frames and labels.
     */
    private void initView() {

        // Stores this activity in ContextHolder's static field before any filter is created.
        ContextHolder.context = this;
        this.imageProcessor = new GPUImage(this);

        this.recyclerViewTool = findViewById(R.id.recyclerViewContent_tool);
        this.toolAdapter = new ToolAdapter();
        this.recyclerViewTool.setAdapter(this.toolAdapter);
        this.img_frm = findViewById(R.id.image_frame);
        this.btmp_frame = findViewById(R.id.rltGetBitMap);
        this.imgOriginal = findViewById(R.id.imgOriginal);
        this.imgBitmap = findViewById(R.id.imgBitmapFilter);
        this.imgMainOverlay = findViewById(R.id.imgMainOverlay);
        this.imgShow = findViewById(R.id.imgShow);
        this.toplinear = findViewById(R.id.top_frame);
        this.backBtn = findViewById(R.id.back_icon);
        this.replaceBtn = findViewById(R.id.clean_icon);
        this.save_icon = findViewById(R.id.save_icon);
        this.llAdbar = findViewById(R.id.adbar);

        this.backBtn.setOnClickListener(this);
        this.replaceBtn.setOnClickListener(this);
        this.save_icon.setOnClickListener(this);

        // Tool panels are laid out as linear0 .. linear10.
        for (int i = 0; i < this.toolBarButtons.length; i++) {

            // Each id is resolved by name at runtime, so renaming a panel id in the layout breaks
            // this lookup without a compile error.
            this.toolBarButtons[i] = findViewById(getResources().getIdentifier("linear" + i, "id", getPackageName()));

        }

        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottomtomiddle);
        this.slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_middletobottom);

        // Each init method appends to its toolBarButtons slot, so the lookup loop above must run
        // first.
        initEffects();
        initExposure();
        initBrightness();
        initContrast();
        initSaturation();
        initTemperature();
        initHighlight();
        initSharpen();
        initVignette();
        initTexture();
        initOverlay();
        resizeViews();
    }

    /**
     * Scales sizes from a 720 by 1280 reference to the real screen size held by AdManager. On a
     * 1080 by 1920 screen, label text becomes 45 px, value text 60 px, and the seek frames 945 px
     * wide.
     */
    private void resizeViews() {

        ImageView im = findViewById(R.id.bottom_line);
        LinearLayout.LayoutParams mmLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (settings.screenHeight * 3) / 1280);
        mmLp.topMargin = (settings.screenHeight * 7) / 1280;
        im.setLayoutParams(mmLp);


        LinearLayout.LayoutParams mLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLP.topMargin = (settings.screenHeight * 7) / 1280;
        this.recyclerViewContent.setLayoutParams(mLP);

        int pattern_width = ((settings.screenWidth * 630) / 720);

        // One LayoutParams object is shared by all eight seek frames, so any later change to it
        // affects all of them.
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(pattern_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.topMargin = settings.screenHeight * 25 / 1280;
        linearLayout.bottomMargin = settings.screenHeight * 7 / 1280;
        this.seekLayout2.setLayoutParams(linearLayout);
        this.seekLayout.setLayoutParams(linearLayout);

        this.seekLayout1.setLayoutParams(linearLayout);


        this.seekLayout5.setLayoutParams(linearLayout);
        this.seekLayout4.setLayoutParams(linearLayout);
        this.seekLayout6.setLayoutParams(linearLayout);


        this.seekLayout3.setLayoutParams(linearLayout);
        this.seekLayout7.setLayoutParams(linearLayout);

        this.tvExposure.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 30 / 720);
        this.tvBrightness.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 30 / 720);
        this.tvContrast.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 30 / 720);
        this.tvSaturation.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 30 / 720);
        this.tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 30 / 720);
        this.tvHighlight.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 30 / 720);
        this.tvSharpen.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 30 / 720);
        this.vignetteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 30 / 720);

        this.exposureValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 40 / 720);
        this.brightnessValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 40 / 720);
        this.contrastValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 40 / 720);
        this.saturationValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 40 / 720);
        this.temperatureValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 40 / 720);
        this.highlightValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 40 / 720);
        this.sharpenValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 40 / 720);
        this.vignetteValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 40 / 720);

        // The icons are squares sized from screen height: 40/1280 of it for back, and 50/1280 for
        // save and reset.
        FrameLayout.LayoutParams mFL = new FrameLayout.LayoutParams((settings.screenHeight * 40) / 1280, (settings.screenHeight * 40) / 1280, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mFL.leftMargin = (settings.screenWidth * 20) / 720;
        this.backBtn.setLayoutParams(mFL);

        int iconSize = (settings.screenHeight * 50) / 1280;
        FrameLayout.LayoutParams mFL2 = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        mFL2.rightMargin = (settings.screenWidth * 20) / 720;
        this.save_icon.setLayoutParams(mFL2);

        FrameLayout.LayoutParams ll2 = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // The reset icon sits left of the save icon by one icon width plus a 70/720 gap.
        ll2.rightMargin = iconSize + (settings.screenWidth * 70) / 720;
        this.replaceBtn.setLayoutParams(ll2);

        LinearLayout.LayoutParams mmPar1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (settings.screenHeight * 80) / 1280);
        this.toplinear.setLayoutParams(mmPar1);
    }

    /**
     * Loads a new source image. It resets every adjustment, texture and overlay to its default,
     * then sizes img_frm to the image's aspect inside the space left after the top bar, tool area
     * and banner. It does not redraw imgShow or rewrite the slider labels.
     */
    private void initializeContent(Bitmap bitmap) {

        this.bitmap = bitmap;
        this.exposureProgress = 50;
        this.brightnessProgress = 50;
        this.constrastProgress = 50;
        this.saturationProgress = 100;
        this.sharpenProgress = 50;
        this.vignetteProgress = 0;

        this.overlayOpacity = 100;
        this.overlayPath = "";
        this.overlayId = -1;
        this.alphaProgress = 150;
        this.texturePath = "";
        this.textureId = -1;
        this.temperatureProgress = 30;
        this.highlightProgress = 0;

        this.imgMainOverlay.setImageBitmap(null);
        this.imgMainOverlay.setAlpha(this.alphaProgress / 100.0f);

        this.originalBitMap = bitmap;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        // Fit the photo into the space left between the top bar, the tools and the banner.
        int frameHeight = settings.screenHeight - ((settings.screenHeight * 180) / 1280) - AdSize.SMART_BANNER.getHeightInPixels(this);
        // The available width starts at 690/720 of the screen width.
        int frameWidth = settings.screenWidth * 690 / 720;

        // Landscape images fill the width and take a proportional height. Other images first fill
        // the height and, if the resulting width is too wide, fill the width instead. With 1000 px
        // of height and 690 px of width available, a 1000 by 2000 image gets 500 by 1000, while a
        // 1000 by 1200 image would need 833 px of width and gets 690 by 828 instead.
        if (imageWidth > imageHeight) {
            frameHeight = (imageHeight * frameWidth) / imageWidth;
        } else {
            int fittedWidth = (frameHeight * imageWidth) / imageHeight;
            if (fittedWidth > frameWidth) {
                frameHeight = (imageHeight * frameWidth) / imageWidth;
            } else {
                frameWidth = fittedWidth;
            }
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(frameWidth, frameHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.img_frm.setLayoutParams(lp);

        this.imgOriginal.setImageBitmap(this.originalBitMap);
    }

    /**
     * Toggles the panel at toolbarSelected, which the caller sets first. It hides every other
     * panel, then closes the chosen panel and clears toolbarSelected if it was open, or opens it
     * with the slide-up animation. With toolbarSelected at -1, nothing changes.
     */
    final void ontabselect(int position) {

        for (int i = 0; i < this.toolBarButtons.length; i++) {

            if (i == this.toolbarSelected) {

                for (int j = 0; j < this.toolBarButtons.length; j++) {
                    if (i != j) {
                        this.toolBarButtons[j].setVisibility(View.GONE);

                    }
                }
                if (this.toolBarButtons[i].getVisibility() == View.VISIBLE) {
                    this.toolbarSelected = -1;
                    this.toolBarButtons[i].setVisibility(View.GONE);
                    this.toolBarButtons[i].startAnimation(this.slideDownAnimation);
                } else {
                    this.toolBarButtons[i].setVisibility(View.VISIBLE);
                    this.toolBarButtons[i].startAnimation(this.slideUpAnimation);
                }
            }
        }
    }

    /**
     * Returns the editor to its state after loading. Fields go back to defaults first, then
     * images, adapter selections, the tool strip and sliders follow. SeekBar.setProgress calls the
     * listener when the value changes, so the slider resets can run applyFilters, which by then
     * sees the default fields and an empty overlayPath.
     */
    final void resetAllFilters() {


        this.exposureProgress = 50;
        this.brightnessProgress = 50;
        this.constrastProgress = 50;
        this.saturationProgress = 100;
        this.sharpenProgress = 50;
        this.vignetteProgress = 0;

        this.overlayOpacity = 100;
        this.overlayPath = "";
        this.overlayId = -1;
        this.alphaProgress = 150;
        this.texturePath = "";
        this.textureId = -1;
        this.temperatureProgress = 30;
        this.highlightProgress = 0;
        this.imgMainOverlay.setImageBitmap(null);
        this.imgMainOverlay.setAlpha(this.alphaProgress / 100.0f);


        // The effect layer is dropped by pointing the base back to the original image.
        this.bitmap = this.originalBitMap;

        this.imgOriginal.setImageBitmap(this.originalBitMap);
        this.imgBitmap.setImageBitmap(this.originalBitMap);
        this.imgShow.setImageBitmap(this.originalBitMap);


        // The effect selection goes back to the first item, and the texture and overlay grids lose
        // their highlight through -1.
        this.gridViewAdapterEffect.setSelectedPosition(0);
        this.textureAdapter.setSelectedPosition(-1);
        this.overlayAdapter.setSelectedPosition(-1);

        this.toolbarSelected = -1;

        // Redraws the tool icons so that none is tinted as selected.
        this.toolAdapter.notifyDataSetChanged();

        // Setting 100 may run the strength listener, which sets full alpha and recaptures the
        // frame as bitmap.
        this.seekBarContent.setProgress(100);
        this.seekBarContent.setVisibility(View.GONE);


        this.exposureValue.setText((this.exposureProgress - 50) + "%");
        this.seekbarExposure.setProgress(this.exposureProgress);

        this.brightnessValue.setText((this.brightnessProgress - 50) + "%");
        this.seekBarBrightness.setProgress(this.brightnessProgress);

        this.contrastValue.setText((this.constrastProgress - 50) + "%");
        this.seekbarContrast.setProgress(this.constrastProgress);

        this.saturationValue.setText((this.saturationProgress - 100) + "%");
        this.seekbarSaturation.setProgress(this.saturationProgress);

        this.temperatureValue.setText((this.temperatureProgress * 100 + 2000) + "K");
        this.seekbarTemperature.setProgress(this.temperatureProgress);

        this.highlightValue.setText(this.highlightProgress + "%");
        this.seekbarHighlight.setProgress(this.highlightProgress);

        this.sharpenValue.setText((this.sharpenProgress  - 50)+ "%");
        this.seekBarSharpen.setProgress(this.sharpenProgress);

        this.vignetteValue.setText(this.vignetteProgress + "%");
        this.seekbarVignetee.setProgress(this.vignetteProgress);

        this.textureSeekBar.setProgress(100);
        this.overlaySeekBar.setProgress(100);


        // Closes any open panel with the slide-down animation.
        for (int i = 0; i < this.toolBarButtons.length; i++) {

            if (this.toolBarButtons[i].getVisibility() == View.VISIBLE) {
                this.toolBarButtons[i].setVisibility(View.GONE);
                this.toolBarButtons[i].startAnimation(this.slideDownAnimation);
            }
        }
    }

    /**
     * Records the chosen overlay and, for a non-empty path, shows the HUD, starts the load timer
     * and decodes the image with Glide into an EditorBitmapTarget bound to this activity. An empty
     * path only clears the choice, so the next applyFilters adds no blend.
     */
    @Override
    public void onGridItemSelected(int i, String filterPath) {
        this.overlayPath = filterPath;
        this.overlayId = i;
        if (!this.overlayPath.equals("")) {
            showProgress();
            restartTimer();
            Glide.with(this).load(this.overlayPath)
                    .asBitmap().into(new EditorBitmapTarget(this));
        }
    }

    /**
     * Cancels any running timer so only one is live. It sets imageLoaded to false and starts a new
     * timer of 15 seconds with 1-second ticks.
     */
    public void restartTimer() {
        try {
            if (loadTimeoutTimer != null) {
                loadTimeoutTimer.cancel();
                loadTimeoutTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageLoaded = false;
        // 15000 ms in total, with a tick every 1000 ms.
        loadTimeoutTimer = new LoadTimeoutTimer(this, 15000L, 1000L).start();

    }

    @Override
    public void onReselected(int i) {
    }

    /**
     * Loads the chosen texture straight into imgMainOverlay with Glide, after starting the HUD and
     * load timer, and attaches a BitmapRequestListener to the request. Unlike onGridItemSelected,
     * this method does not skip an empty path.
     */
    @Override
    public void onJpgItemSelected(int i, String filterPath) {
        showProgress();
        this.texturePath = filterPath;
        this.textureId = i;
        restartTimer();
        Glide.with(this).load(this.texturePath).asBitmap()
                .listener(new BitmapRequestListener(this)).into(this.imgMainOverlay);
    }

    /**
     * Applies a preset effect: renders it on the original image into the effect layer, recaptures
     * the frame as the new base, then re-applies the slider adjustments on top. Position 0 hides
     * the strength slider, and any other position shows it.
     */
    @Override
    public void onSelected(int i, FilterItem imageItem) {

        if (i == 0) {

            this.seekBarContent.setVisibility(View.GONE);

        } else {

            this.seekBarContent.setVisibility(View.VISIBLE);
        }

        // FilterFactory builds a new filter from the item's type on every pick.
        this.effectFilter = FilterFactory.createFilter(imageItem.getFilterType(), this);
        this.imageProcessor.deleteImage();
        this.imageProcessor.setImage(this.originalBitMap);
        this.imageProcessor.setFilter(this.effectFilter);
        this.imgBitmap.setImageBitmap(this.imageProcessor.getBitmapWithFilterApplied());
        // As with the strength slider, the old cache is dropped so the capture shows the new
        // effect.
        this.btmp_frame.destroyDrawingCache();
        this.btmp_frame.setDrawingCacheEnabled(true);
        this.bitmap = this.btmp_frame.getDrawingCache();
        // Rebuilding the group here keeps the slider adjustments over the newly captured effect
        // instead of losing them.
        applyFilters();
    }

    /**
     * Routes the three top-bar icons: back closes the screen, reset asks for confirmation, and
     * save starts SaveImage.
     */
    @Override
    public void onClick(View view) {
        if (view == this.backBtn) {
            finish();
            settings.showAdIfDue(getApplicationContext(), true);

        } else if (view == this.replaceBtn) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);

            builder.setMessage("Are you sure you want to reset all?");

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Only YES resets; NO or cancelling the dialog keeps all edits.
                    resetAllFilters();
                }
            });

            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.create().show();


        } else if (view == this.save_icon) {
            // A new task is created on every click because an AsyncTask instance can be executed
            // only once.
            new SaveImage().execute();
        }


    }

    /**
     * Sets fullscreen and keep-screen-on, builds the HUD, then the views, then the content.
     * initializeContent needs the views found by initView, so this order must be kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainn);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settings.showAdIfDue(getApplicationContext(), false);

        this.progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);

        initView();

        // The source image comes from the shared AdManager instance; initializeContent reads its
        // width and height, so it must not be null.
        this.originalBitMap = settings.bitmap;
        initializeContent(this.originalBitMap);
        settings.loadBannerAd(getApplicationContext(), this.llAdbar);

        // Touches on the image frame go to a HideOnTouchListener bound to this activity.
        this.img_frm.setOnTouchListener(new HideOnTouchListener(this));
    }

    /**
     * Shows the HUD only if it is not already visible, so overlapping loads do not call show
     * twice.
     */
    private void showProgress() {

        if (this.progressHud != null && !this.progressHud.isShowing()) {
            this.progressHud.show();

        }
    }

    /**
     * Binds the eleven tool icons: position p maps to toolBarButtons[p], and the selected icon is
     * tinted with the accent color.
     */
    class ToolAdapter extends RecyclerView.Adapter<EditorActivity.ToolAdapter.ToolViewH> {

        public class ToolViewH extends RecyclerView.ViewHolder {

            ImageView toolIcon;
            LinearLayout mainLinear;

            /**
             * Icon size and vertical margins scale with screen height; side margins scale with
             * screen width.
             */
            public ToolViewH(View itemView) {
                super(itemView);
                this.mainLinear = itemView.findViewById(R.id.main_linear);
                this.toolIcon = itemView.findViewById(R.id.tool_icon);

                LinearLayout.LayoutParams piv = new LinearLayout.LayoutParams(
                        (settings.screenHeight * 60) / 1280,
                        (settings.screenHeight * 60) / 1280);
                piv.topMargin = (settings.screenHeight * 12) / 1280;
                piv.bottomMargin = (settings.screenHeight * 12) / 1280;
                piv.leftMargin = (settings.screenWidth * 40) / 1280;
                piv.rightMargin = (settings.screenWidth * 40) / 1280;
                this.toolIcon.setLayoutParams(piv);
            }
        }

        @Override
        public int getItemCount() {
            // The item count follows toolIcons, which must match the length of toolBarButtons so
            // that every icon has a panel.
            return EditorActivity.this.toolIcons.length;
        }

        private ToolAdapter() {

        }

        @Override
        public EditorActivity.ToolAdapter.ToolViewH onCreateViewHolder(ViewGroup parent, int viewType) {

            View mMainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item, parent, false);
            return new EditorActivity.ToolAdapter.ToolViewH(mMainView);
        }

        @Override
        public void onBindViewHolder(final EditorActivity.ToolAdapter.ToolViewH mh, final int pos) {

            mh.toolIcon.setImageResource(EditorActivity.this.toolIcons[pos]);

            if (pos == toolbarSelected) {
                mh.toolIcon.setColorFilter(EditorActivity.this.getResources().getColor(R.color.colorAccent));
            } else {
                mh.toolIcon.setColorFilter(EditorActivity.this.getResources().getColor(R.color.colorBlack));
            }

            // A click sets the selection before ontabselect reads it. If that closes the panel,
            // toolbarSelected becomes -1, and the full rebind then clears every tint.
            mh.toolIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    toolbarSelected = pos;
                    ontabselect(pos);
                    notifyDataSetChanged();
                }
            });

        }


    }

    /**
     * The order must match toolBarButtons and the init methods, from index 0 for effects through
     * 10 for vignette.
     */
    int[] toolIcons = new int[]{
            R.drawable.tool_effect,

            R.drawable.tool_scratch,
            R.drawable.tool_overlay,
            R.drawable.tool_explosure,

            R.drawable.tool_brightness,
            R.drawable.tool_contrast,
            R.drawable.tool_saturation,
            R.drawable.tool_temperature,
            R.drawable.tool_highlight,
            R.drawable.tool_sharpen,
            R.drawable.tool_vignetee
    };
}
