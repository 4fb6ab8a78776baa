/*
 * Binds a list of FilterItem entries to square thumbnail tiles, loading each thumbnail with
 * Picasso from the item's thumb path after it passes through AdManager.decode, with rounded
 * corners. The selected position lives in selectedIndex, which EffectClickListener reads and
 * writes directly, together with listener. The selected tile gets an accent-colored rounded
 * background and every other tile has its background cleared. Corner radius, tile size, margins,
 * padding and spinner size are all scaled from AdManager's screen width and height, so those must
 * hold real values before an adapter or holder is built. ThumbLoadCallback hides a tile's spinner
 * once its image has loaded.
 */
package com.filter.rosy.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import com.filter.rosy.AdManager;
import com.filter.rosy.R;
import com.filter.rosy.model.FilterItem;

import java.util.ArrayList;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    private Context context;
    private ArrayList<FilterItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first item is drawn as selected before any tap.
     */
    int selectedIndex = 0;
    AdManager displayInfo = AdManager.getInstance();
    EffectSelectionListener listener;
    GradientDrawable selectedBackground;
    Transformation imageOptions;

    public EffectAdapter(Context context, ArrayList<FilterItem> dataSet, EffectSelectionListener listener) {
        super();
        this.context = context;
        // The caller's list is kept by reference. Later changes to it reach the tiles only after a
        // notify call such as the one in setSelectedPosition.
        items = dataSet;
        this.listener = listener;
        // The radius scales with screen width: 720 gives 5, 1440 gives 10. The thumbnail rounding
        // and the selection background share it, so the highlight's corners match the image's
        // corners.
        float corner = displayInfo.screenWidth * 5 / 720;

        imageOptions = new RoundedTransformationBuilder().cornerRadius(corner).oval(false).build();

        selectedBackground = new GradientDrawable();
        selectedBackground.setColor(context.getResources().getColor(R.color.colorAccent));
        selectedBackground.setCornerRadius(corner);
    }

    public void setSelectedPosition(int index){
        selectedIndex = index;
        // Rebinds every row, so both the previously selected tile and the newly selected one
        // repaint.
        notifyDataSetChanged();
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage, selectImage, borderImage;
        FrameLayout mainFrame;
        ProgressBar progressBar;

        public EffectViewHolder(View view) {
            super(view);
            mainFrame = view.findViewById(R.id.main_frame);
            thumbImage = view.findViewById(R.id.thumb_image);
            selectImage = view.findViewById(R.id.select_image);
            borderImage = view.findViewById(R.id.border);
            progressBar = view.findViewById(R.id.progressBar);

            // The tile side scales with screen height: 120 on a 1280-high screen, 240 on a
            // 2560-high one. The side margins follow screen width instead.
            int groundWidth = displayInfo.screenHeight * 120 / 1280;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(groundWidth, groundWidth);
            params.leftMargin = params.rightMargin = displayInfo.screenWidth * 7 / 720;
            mainFrame.setLayoutParams(params);

            mainFrame.setPadding(
                displayInfo.screenWidth * 5 / 720,
                displayInfo.screenWidth * 5 / 720,
                displayInfo.screenWidth * 5 / 720,
                displayInfo.screenWidth * 5 / 720);

            // The loading spinner is centered in the tile and sized from screen height, 50 at
            // 1280.
            int loadingSize = displayInfo.screenHeight * 50 / 1280;
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(loadingSize, loadingSize, Gravity.CENTER);
            progressBar.setLayoutParams(params1);
        }
    }

    @Override
    public EffectAdapter.EffectViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.effect_item, viewGroup, false);
        return new EffectAdapter.EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EffectAdapter.EffectViewHolder holder, int position) {
        FilterItem item = items.get(position);

        String url = displayInfo.decode(item.getThumbPath());
        // Shown on every bind because a recycled holder may still have it hidden from an earlier
        // load. Only a successful load hides it again.
        holder.progressBar.setVisibility(View.VISIBLE);
        Picasso.with(context).load(url).transform(imageOptions).into(holder.thumbImage, new ThumbLoadCallback(this, holder));
        holder.borderImage.setVisibility(View.GONE);

        if(position == selectedIndex){
            holder.mainFrame.setBackground(selectedBackground);
        }
        else{
            // Resource 0 clears the background. Without this, a recycled holder that once showed
            // the selected item would keep the highlight.
            holder.mainFrame.setBackgroundResource(0);
        }

        // A new listener is made on each bind, so a recycled holder reports the position and item
        // it currently shows.
        holder.mainFrame.setOnClickListener(new EffectClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onSelected fires when a different tile is tapped. onReselected fires when the
     * already-selected tile is tapped again, except at position 0.
     */
    public interface EffectSelectionListener {
        void onSelected(int index, FilterItem item);
        void onReselected(int index);
    }
}
