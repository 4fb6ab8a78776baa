/*
 * Shows the image files listed in the shared AdManager.imageUrls as swipeable full-screen pages,
 * starting at the position passed by the launching intent. The adapter builds each page on demand:
 * it inflates a layout and has Picasso load the file at that position. Each page therefore reads
 * the shared list at the moment it is created.
 */
package com.filter.rosy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Pages through the saved images of AdManager.imageUrls, opened at the "INDEX" extra.
 */
public class Cabinet extends AppCompatActivity {
    AdManager adManager = AdManager.getInstance();
    ViewPager pager;
    int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cabinet);
        // Without an "INDEX" extra the pager opens on the first image.
        currentPage = getIntent().getIntExtra("INDEX", 0);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new CabinetPageListener(this));
        // The adapter is set first, because the pager can only move to a page its adapter counts.
        pager.setCurrentItem(currentPage);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adManager.imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added below by hand, so that the page view
            // itself, not the container, becomes the key this method returns.
            View page = getLayoutInflater().inflate(R.layout.cabinet_page, container, false);
            ProgressBar progressBar = page.findViewById(R.id.progressBar1);
            // Each entry is a local file path, so it is wrapped in a File rather than loaded as a
            // URL.
            Picasso.with(getApplicationContext()).load(new File(adManager.imageUrls.get(position)))
                    .into((ImageView) page.findViewById(R.id.image), new ProgressLoadListener(this, progressBar));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
