/*
 * Shows the files saved in the Pictures/Rosy folder as a thumbnail grid, each with a delete button
 * that asks for confirmation first. The paths live in AdManager's shared imageUrls list:
 * loadDiskImages rebuilds it and DiskAdapter reads it by position, so any code that changes that
 * list changes what the grid shows. onCreate creates a public static Handler whose callback object
 * is given this activity. System back, the back icon and the up arrow all leave the screen with an
 * ad check.
 */
package com.filter.rosy;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Collections;

public class HardDisk extends AppCompatActivity implements View.OnClickListener {
    /**
     * Singleton that supplies the screen dimensions and holds the shared imageUrls list.
     */
    AdManager adManager = AdManager.getInstance();
    FrameLayout adFrame;
    ImageView backButton;
    FrameLayout topFrame;
    HardDisk.DiskAdapter diskAdapter;
    GridView diskGrid;
    TextView noDataText;
    FrameLayout nativeFrame;
    /**
     * Public and static, and set again on every onCreate, so it points to the handler of the
     * instance created last.
     */
    public static Handler handler;
    TextView titleText;


    /**
     * Shows a cancelable yes or no dialog; the YES listener receives the position of the item to
     * delete, and the NO listener receives this activity.
     */
    final void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HardDisk.this);
        builder.setCancelable(true);
        builder.setMessage("Are you sure you want to delete this?");
        builder.setPositiveButton("YES", new ConfirmDeleteListener(this, position));
        builder.setNegativeButton("NO", new HardDiskCancelListener(this));
        builder.create().show();
    }


    /**
     * onCreate calls this right after initViews, so anything posting to handler must run after
     * that point.
     */
    private void initHandler() {
        handler = new Handler(new HardDiskHandlerCallback(this));
    }

    /**
     * Needs setContentView first; it sizes the views and wires the back icon.
     */
    private void initViews() {
        topFrame = (FrameLayout) findViewById(R.id.top_frame);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.top_text);
        noDataText = (TextView) findViewById(R.id.no_data);
        adFrame = (FrameLayout) findViewById(R.id.ad_bar);
        diskGrid = (GridView) findViewById(R.id.gridView);
        nativeFrame = (FrameLayout) findViewById(R.id.native_bar);
        setupLayout();
        // For example, 45 px on a 720-wide screen.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((adManager.screenWidth * 45) / 720));
        noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((adManager.screenWidth * 45) / 720));
        backButton.setOnClickListener(this);
    }

    /**
     * On a 1280-high screen the bar is 100 px, the back icon is an 80 px square, and the grid
     * margins are 7 px with 10 px spacing.
     */
    private void setupLayout() {
        int size = adManager.screenHeight * 100 / 1280;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
        topFrame.setLayoutParams(params);
        size = adManager.screenHeight * 80 / 1280;
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        backButton.setLayoutParams(backParams);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        params.topMargin = (adManager.screenHeight * 7) / 1280;
        params.bottomMargin = (adManager.screenHeight * 7) / 1280;
        diskGrid.setLayoutParams(params);
        diskGrid.setVerticalSpacing((adManager.screenHeight * 10) / 1280);
    }

    /**
     * Rebuilds imageUrls from every entry in Pictures/Rosy, then shows either the grid or the
     * no-data text.
     */
    private void loadDiskImages() {
        // The list is shared through AdManager, so clearing it first drops paths from an earlier
        // load.
        adManager.imageUrls.clear();
        String folderPath = String.valueOf(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // saved images live in Pictures/Rosy
        folderPath = folderPath + File.separator + "Rosy";
        File folder = new File(folderPath);
        // If the folder does not exist or listFiles returns null, the list stays empty and the
        // no-data text is shown.
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; ++i) {
                    // Every entry is added without a type check, including any subfolders.
                    adManager.imageUrls.add(files[i].getAbsolutePath());
                }
            }
        }

        if (adManager.imageUrls.size() > 0) {
            // listFiles guarantees no order, so this reverses whatever order the file system
            // returned.
            Collections.reverse(adManager.imageUrls);
            diskAdapter = new HardDisk.DiskAdapter();
            diskGrid.setAdapter(diskAdapter);
            diskGrid.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        } else {
            diskGrid.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setup order: views, then handler, then ads into the frames already found, and the file scan
     * last, once the grid and no-data text exist.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.download_grid);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adManager.showAdIfDue(this.getApplicationContext(), false);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        initHandler();
        adManager.loadBannerAd(this.getApplicationContext(), adFrame);
        try {
            adManager.populateNativeAd(this, findViewById(R.id.ad_bar_facebook), R.layout.ad_unified_banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadDiskImages();
    }

    /**
     * System back finishes the screen first, then the ad check runs.
     */
    public void onBackPressed() {
        super.onBackPressed();
        adManager.showAdIfDue(HardDisk.this.getApplicationContext(), true);
    }

    public void onClick(View view) {
        if (view == this.backButton) {
            adManager.showAdIfDue(HardDisk.this.getApplicationContext(), true);
            this.finish();
        }

    }

    /**
     * The up arrow calls the superclass back handling directly, skipping this class's override,
     * then runs the same ad check.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            adManager.showAdIfDue(HardDisk.this.getApplicationContext(), true);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Grid adapter over AdManager.imageUrls, with each position indexing that list directly.
     */
    class DiskAdapter extends BaseAdapter {
        final HardDisk hardDisk = HardDisk.this;

        public int getCount() {
            return adManager.imageUrls.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * New rows are sized once; recycled rows reuse their holder, and the image load, row click
         * and delete click are bound again on every call with the current position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            HardDisk.DiskAdapter.DiskViewHolder holder;
            if (convertView == null) {
                convertView = HardDisk.this.getLayoutInflater().inflate(R.layout.image_list_item, parent, false);
                holder = new HardDisk.DiskAdapter.DiskViewHolder();
                holder.frame = (FrameLayout) convertView.findViewById(R.id.main_frame);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
                holder.deleteButton.setVisibility(View.VISIBLE);
                // 342 px squares on a 720-wide screen.
                int size = (int) (adManager.screenWidth / 2.1D);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
                holder.frame.setLayoutParams(params);
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                // All four margins use screenHeight: 4 px on a 1280-high screen.
                params.topMargin = (adManager.screenHeight * 4) / 1280;
                params.bottomMargin = (adManager.screenHeight * 4) / 1280;
                params.leftMargin = (adManager.screenHeight * 4) / 1280;
                params.rightMargin = (adManager.screenHeight * 4) / 1280;
                holder.image.setLayoutParams(params);
                // The spinner is a twelfth of the width, 60 px at 720 wide; the delete button is
                // also 60 px there, placed bottom right.
                size = adManager.screenWidth / 12;
                params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
                holder.progressBar.setLayoutParams(params);
                size = adManager.screenWidth * 60 / 720;
                params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
                holder.deleteButton.setLayoutParams(params);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.frame.setBackgroundColor(HardDisk.this.getResources().getColor(R.color.colorPrimary));
                convertView.setTag(holder);
            } else {
                holder = (HardDisk.DiskAdapter.DiskViewHolder) convertView.getTag();
            }
            // The callback receives the holder, so it can act on this row's views when the load
            // ends.
            Picasso.with(HardDisk.this.getApplicationContext()).load(new File(adManager.imageUrls.get(position)))
                    .fit().centerCrop().into(holder.image, new ViewHolderLoadListener(this, holder));
            convertView.setOnClickListener(new OpenCabinetClickListener(this,
                    position));
            // The delete listener carries this row's position in the shared list.
            holder.deleteButton.setOnClickListener(new ItemActionClickListener(this, position));
            return convertView;
        }

        class DiskViewHolder {
            FrameLayout frame;
            ImageView image;
            ImageView deleteButton;
            ProgressBar progressBar;
        }
    }
}
