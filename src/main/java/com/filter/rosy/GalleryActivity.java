/*
 * Lists the device's images from MediaStore in a thumbnail grid, can show one folder's images in a
 * second grid through loadAlbum, and lets the user pick an image with the system chooser, whose
 * URI goes to the Tirchhi editor. loadMedia fills mediaItems for MediaAdapter, and loadAlbum fills
 * albumPaths for AlbumAdapter and sets showingMedia to false. showingMedia decides what system
 * back, the back icon and the toolbar's up arrow do: close the screen after an ad check, or return
 * from the folder grid to the full grid. All sizes scale AdManager's screen dimensions against a
 * 720 by 1280 reference.
 */
package com.filter.rosy;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import com.filter.rosy.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Adapter for the folder grid, replaced each time loadAlbum finds files.
     */
    GalleryActivity.AlbumAdapter albumAdapter;
    /**
     * Shared AdManager singleton; besides ads, it supplies the screenWidth and screenHeight used
     * for every size on this screen.
     */
    AdManager adManager = AdManager.getInstance();
    FrameLayout adFrame;
    GalleryActivity.MediaAdapter mediaAdapter;
    GridView albumGrid;
    /**
     * File paths for the folder shown in albumGrid, read by AlbumAdapter by position.
     */
    ArrayList<String> albumPaths = new ArrayList<String>();
    /**
     * Columns requested by loadMedia; their order fixes the values of idColumn, nameColumn and
     * dataColumn.
     */
    private final String[] projection;
    Button galleryButton;
    ImageView backButton;
    ImageView backButton2;
    private Cursor mediaCursor;
    GridView mediaGrid;
    /**
     * Images shown in mediaGrid, read by MediaAdapter by position; each loadMedia call replaces
     * the list.
     */
    ArrayList<MediaItem> mediaItems = new ArrayList<MediaItem>();
    TextView noDataText;
    /**
     * URI returned by the picker; isImageUri and openEditor read it, so it must be set before
     * either runs.
     */
    Uri selectedUri;
    TextView titleText;
    LinearLayout topLayout;
    /**
     * Cursor positions matching projection: 0 is bucket_id, 1 is bucket_display_name, 2 is _data.
     */
    private final int dataColumn;
    private final int idColumn;
    private final int nameColumn;

    /**
     * True while the full image grid is shown and false while a folder's grid is shown; it starts
     * true.
     */
    private boolean showingMedia;

    private Cursor albumCursor;


    Toolbar toolbar;

    public GalleryActivity() {
        super();
        this.idColumn = 0;
        this.nameColumn = 1;
        this.dataColumn = 2;
        this.showingMedia = true;
        this.projection = new String[]{"bucket_id", "bucket_display_name", "_data"};
    }

    /**
     * Looks up views from R.layout.storage, so it must run after setContentView; through
     * setupLayout it also starts the first media load.
     */
    private void initViews() {
        this.topLayout = (LinearLayout) findViewById(R.id.top_linear);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.titleText = (TextView) findViewById(R.id.title);
        this.backButton2 = (ImageView) findViewById(R.id.back1);
        this.adFrame = (FrameLayout) findViewById(R.id.adbar);
        this.mediaGrid = (GridView) findViewById(R.id.gridView1);
        this.albumGrid = (GridView) findViewById(R.id.gridView2);
        this.noDataText = (TextView) findViewById(R.id.nodata);
        this.galleryButton = (Button) findViewById(R.id.gallery);
        this.galleryButton.setVisibility(View.VISIBLE);

        setupLayout();
        this.titleText.setText("Choose Photo");
        // Text size in pixels scaled to width: 35 px on a 720-wide screen, and 1080 * 35 / 720 =
        // 52 px on a 1080-wide one after integer division.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((adManager.screenWidth * 35) / 720));
        this.backButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
    }

    /**
     * Heights scale by screenHeight / 1280 and horizontal sizes by screenWidth / 720, using
     * integer division; on a 1920-high screen the bar is 1920 * 100 / 1280 = 150 px and the grid
     * spacing is 15 px.
     */
    private void setupLayout() {
        int barHeight = adManager.screenHeight * 100 / 1280;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight);
        this.topLayout.setLayoutParams(params);
        // Back icons are square and as tall as the bar.
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(barHeight, barHeight);
        backParams.rightMargin = (adManager.screenWidth * 10 / 720);
        this.backButton.setLayoutParams(backParams);
        this.backButton2.setLayoutParams(backParams);
        // Both grids share one weighted params object, so whichever grid is visible fills the
        // space under the bar.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        params.topMargin = (adManager.screenHeight * 7 / 1280);
        params.bottomMargin = (adManager.screenHeight * 7 / 1280);
        this.mediaGrid.setLayoutParams(params);
        this.albumGrid.setLayoutParams(params);
        this.mediaGrid.setVerticalSpacing(adManager.screenHeight * 10 / 1280);
        this.albumGrid.setVerticalSpacing(adManager.screenHeight * 10 / 1280);
        // Media is loaded at the end of layout setup, after both grids have their sizes.
        this.loadMedia();
    }

    /**
     * Reads every external image, newest first by datetaken, into mediaItems and attaches a new
     * MediaAdapter; the cursor is closed on the normal path.
     */
    private void loadMedia() {
        this.mediaCursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, "datetaken DESC");
        this.mediaItems.clear();
        this.mediaItems = new ArrayList<MediaItem>();

        try {
            // If the query returns a null cursor, this line throws and the catch below shows the
            // no-media toast, so the grid stays without an adapter.
            while (this.mediaCursor.moveToNext()) {
                // The id comes from column 0, which is bucket_id, and the name comes from
                // bucket_display_name, so both describe the image's folder; only the path belongs
                // to the image itself.
                MediaItem item = new MediaItem(this.mediaCursor.getInt(this.idColumn),
                        this.mediaCursor.getString(this.nameColumn),
                        this.mediaCursor.getString(this.dataColumn));
                // File.length() returns 0 for a missing file, so files deleted since indexing and
                // empty files are left out; duplicates are skipped according to MediaItem's
                // equals.
                if (new File(item.path).length() > 0L && !this.mediaItems.contains(item)) {
                    this.mediaItems.add(item);
                }
            }

            // This tests the cursor's row count, not mediaItems, so if the filter removed every
            // row the adapter is still attached and the grid is empty.
            if (this.mediaCursor.getCount() > 0) {
                this.mediaAdapter = new GalleryActivity.MediaAdapter();
                this.mediaGrid.setAdapter(this.mediaAdapter);
            } else {
                Toast.makeText(this.getApplicationContext(), "No Media file available", Toast.LENGTH_SHORT).show();
            }
            this.mediaCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.getApplicationContext(), "No Media file available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system content chooser for JPEG images only when external storage is mounted, and
     * otherwise does nothing and shows no message; the result arrives in onActivityResult with
     * request code 101.
     */
    private void openPicker() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/jpeg");
            this.startActivityForResult(intent, 101);
        }
    }

    /**
     * Starts the editor with the chosen URI and finishes this screen, so going back from the
     * editor does not return to the gallery.
     */
    private void openEditor() {
        Intent intent = new Intent(this.getApplicationContext(), Tirchhi.class);
        intent.setData(this.selectedUri);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * True only when the content resolver reports a MIME type that starts with "image"; a null
     * type gives false.
     */
    public boolean isImageUri() {
        String type = this.getContentResolver().getType(this.selectedUri);
        return type != null && type.startsWith("image");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            try {
                // A null result intent throws here, and the catch only logs it.
                this.selectedUri = data.getData();
                // The chooser asked for image/jpeg, but the type of the returned item is still
                // checked before the editor opens.
                if (this.isImageUri()) {
                    this.openEditor();
                } else {
                    Toast.makeText(this, "Please select image file", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // In the full grid this may show an interstitial and then closes the screen; in a folder
        // grid it restores the title and swaps back to the full grid instead of leaving.
        if (this.showingMedia) {
            adManager.showAdIfDue(this.getApplicationContext(), true);
            this.finish();
        } else {
            this.getSupportActionBar().setTitle(this.getResources().getString(R.string.head_gallery_activity));
            this.showingMedia = true;
            this.albumGrid.setVisibility(View.GONE);
            this.mediaGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back icon follows the same two cases as onBackPressed, and the gallery button opens the
     * system picker.
     */
    public void onClick(View view) {
        if (view == this.backButton) {
            if (this.showingMedia) {
                adManager.showAdIfDue(this.getApplicationContext(), true);
                this.finish();
            } else {
                this.getSupportActionBar().setTitle(this.getResources().getString(R.string.head_gallery_activity));
                this.showingMedia = true;
                this.albumGrid.setVisibility(View.GONE);
                this.mediaGrid.setVisibility(View.VISIBLE);
            }
        } else if (view == this.galleryButton) {
            this.openPicker();
        }

    }

    /**
     * Order matters: setContentView comes before initViews, which finds the views and loads media,
     * and initViews must have found adFrame before loadBannerAd uses it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.storage);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adManager.showAdIfDue(this.getApplicationContext(), false);

        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.initViews();
        adManager.loadBannerAd(this.getApplicationContext(), this.adFrame);
        // A failure while filling the native ad slot is logged, so the gallery still opens.
        try {
            adManager.populateNativeAd(this, findViewById(R.id.adbar_facebook), R.layout.ad_unified_banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same rules as onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            if (showingMedia) {
                adManager.showAdIfDue(this.getApplicationContext(), true);
                finish();
            } else {
                getSupportActionBar().setTitle(this.getResources().getString(R.string.head_gallery_activity));
                showingMedia = true;
                this.albumGrid.setVisibility(View.GONE);
                this.mediaGrid.setVisibility(View.VISIBLE);
            }
        }

        // The superclass is called even after home is handled, so the return value comes from
        // AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the images whose folder display name equals albumName, newest first, in albumGrid and
     * sets showingMedia to false; the toolbar title changes to the name even when nothing is
     * found.
     */
    void loadAlbum(String albumName) {
        // Concatenating with "" turns a null name into the text "null" rather than throwing.
        this.getSupportActionBar().setTitle("" + albumName);

        try {
            String selection = "bucket_display_name = ?";
            String[] columns = new String[]{"_data", "_id"};
            // The name is passed as a selection argument, so characters in it are not parsed as
            // part of the query.
            this.albumCursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, new String[]{String.valueOf(albumName)}, "datetaken DESC");
            // A null cursor throws here, and the catch only logs it, without a toast.
            if (this.albumCursor.getCount() > 0) {
                this.albumPaths.clear();
                this.albumPaths = new ArrayList<String>();

                for (int i = 0; i < this.albumCursor.getCount(); ++i) {
                    this.albumCursor.moveToPosition(i);
                    // The column is looked up by name because this query's columns differ from
                    // projection.
                    String path = this.albumCursor.getString(this.albumCursor.getColumnIndex("_data"));
                    // Missing or empty files are skipped as in loadMedia, but duplicates are not
                    // checked here.
                    if (new File(path).length() > 0L) {
                        this.albumPaths.add(path);
                    }
                }

                // The grids are swapped only when at least one file passes the filter; otherwise
                // the full grid stays visible and a toast is shown.
                if (this.albumPaths.size() > 0) {
                    this.showingMedia = false;
                    this.albumAdapter = new GalleryActivity.AlbumAdapter();
                    this.albumGrid.setAdapter(this.albumAdapter);
                    this.albumGrid.setVisibility(View.VISIBLE);
                    this.mediaGrid.setVisibility(View.GONE);
                } else {
                    this.mediaGrid.setVisibility(View.VISIBLE);
                    Toast.makeText(this.getApplicationContext(), "No Media file available", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.getApplicationContext(), "No Media file available", Toast.LENGTH_SHORT).show();
            }
            this.albumCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adapter for the folder grid; it reads albumPaths directly, so replacing that list changes
     * what the next bind shows.
     */
    class AlbumAdapter extends BaseAdapter {
        final GalleryActivity activity = GalleryActivity.this;

        private AlbumAdapter() {
            super();
        }

        public int getCount() {
            return GalleryActivity.this.albumPaths.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row reuses its holder, so sizing runs only when a row is first inflated; the
         * image and click listener are bound again on every call because the row may now stand for
         * another position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            AlbumViewHolder holder;
            if (convertView == null) {
                convertView = GalleryActivity.this.getLayoutInflater().inflate(R.layout.list, parent, false);
                holder = new AlbumViewHolder();
                holder.frame = (FrameLayout) convertView.findViewById(R.id.main_frame);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.details = (TextView) convertView.findViewById(R.id.details);
                // Two columns with a gap between them: a 720-wide screen gives (int) (720 / 2.1) =
                // 342 px squares.
                int size = (int) (adManager.screenWidth / 2.1D);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.gravity = Gravity.CENTER;
                holder.frame.setLayoutParams(params);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.frame.setBackgroundColor(Color.parseColor("#ffffff"));
                // Folder thumbnails have no caption.
                holder.details.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (AlbumViewHolder) convertView.getTag();
            }
            // Picasso loads the file scaled to the view and shows the placeholder meanwhile; a new
            // request on a reused ImageView replaces that view's pending one.
            Picasso.with(getApplicationContext()).load(new File(albumPaths.get(position)))
                    .placeholder(R.drawable.empty_photo).fit().centerCrop().into(holder.image);
            // A new listener on each bind carries the current position.
            convertView.setOnClickListener(new FileOpenClickListener(this, position));
            return convertView;
        }

        class AlbumViewHolder {
            FrameLayout frame;
            ImageView image;
            TextView details;
        }
    }

    /**
     * Adapter for the full image grid; it reads mediaItems by position and puts each item's name
     * under its thumbnail.
     */
    class MediaAdapter extends BaseAdapter {
        final GalleryActivity activity = GalleryActivity.this;

        private MediaAdapter() {
            super();
        }

        public int getCount() {
            return GalleryActivity.this.mediaItems.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final MediaViewHolder holder;
            if (convertView == null) {
                convertView = GalleryActivity.this.getLayoutInflater().inflate(R.layout.list, parent, false);
                holder = new MediaViewHolder();
                holder.frame = (FrameLayout) convertView.findViewById(R.id.main_frame);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.details = (TextView) convertView.findViewById(R.id.details);
                int size = (int) (adManager.screenWidth / 2.1D);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.gravity = Gravity.CENTER;
                holder.frame.setLayoutParams(params);
                // Caption strip under the image: 70 px tall on a 1280-high screen, with 28 px text
                // on a 720-wide one.
                int detailsHeight = adManager.screenHeight * 70 / 1280;
                params = new LinearLayout.LayoutParams(size, detailsHeight);
                params.gravity = Gravity.CENTER;
                holder.details.setLayoutParams(params);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.frame.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.details.setTextSize(TypedValue.COMPLEX_UNIT_PX, adManager.screenWidth * 28 / 720);
                holder.details.setVisibility(View.VISIBLE);
                // A single line keeps long names inside the caption's fixed height.
                holder.details.setSingleLine(true);
                convertView.setTag(holder);
            } else {
                holder = (MediaViewHolder) convertView.getTag();
            }

            Picasso.with(GalleryActivity.this.getApplicationContext()).load(new File(mediaItems.get(position).path))
                    .placeholder(R.drawable.empty_photo).fit().centerCrop().into(holder.image);
            // The caption is MediaItem.name, which loadMedia fills from the folder's display name.
            holder.details.setText(mediaItems.get(position).name);
            // A new listener on each bind carries the current position.
            convertView.setOnClickListener(new ThumbnailClickListener(this, position));
            return convertView;
        }

        class MediaViewHolder {
            FrameLayout frame;
            ImageView image;
            TextView details;
        }
    }
}
