/*
 * Shows a fixed run of 51 thumbnail tiles whose URLs are built from stringTable[2] plus a 1-based
 * index and then passed through AdManager.decode. Tile sizing, rounding and highlight follow the
 * same screen-scaled rules as EffectAdapter. No tile is selected at first. GridItemClickListener
 * updates selectedIndex and reports the tap through listener. GridThumbLoadCallback hides a tile's
 * spinner once its image loads.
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

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> {
    private Context context;
    /**
     * -1 matches no position, so nothing is highlighted until a tap or a setSelectedPosition call.
     * The count is fixed at 51 rather than taken from any data list.
     */
    int selectedIndex = -1, itemCount = 51;
    AdManager displayInfo = AdManager.getInstance();
    GridSelectionListener listener;
    GradientDrawable selectedBackground;
    Transformation imageOptions;

    public GridAdapter(Context context, GridSelectionListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        // The radius scales with screen width: 720 gives 5. The thumbnails and the highlight share
        // it.
        float corner = displayInfo.screenWidth * 5 / 720;

        imageOptions = new RoundedTransformationBuilder().cornerRadius(corner).oval(false).build();

        selectedBackground = new GradientDrawable();
        selectedBackground.setColor(context.getResources().getColor(R.color.colorAccent));
        selectedBackground.setCornerRadius(corner);
    }

    public void setSelectedPosition(int index){
        selectedIndex = index;
        // Rebinds every row so the old and new highlights both update.
        notifyDataSetChanged();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage, selectImage, borderImage;
        FrameLayout mainFrame;
        ProgressBar progressBar;

        public GridViewHolder(View view) {
            super(view);
            mainFrame = view.findViewById(R.id.main_frame);
            thumbImage = view.findViewById(R.id.thumb_image);
            selectImage = view.findViewById(R.id.select_image);
            borderImage = view.findViewById(R.id.border);
            progressBar = view.findViewById(R.id.progressBar);

            // The tile is 120 square at 1280 screen height, with side margins of 7 at 720 width.
            int groundWidth = displayInfo.screenHeight * 120 / 1280;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(groundWidth, groundWidth);
            params.leftMargin = params.rightMargin = displayInfo.screenWidth * 7 / 720;
            mainFrame.setLayoutParams(params);

            mainFrame.setPadding(
                displayInfo.screenWidth * 5 / 720,
                displayInfo.screenWidth * 5 / 720,
                displayInfo.screenWidth * 5 / 720,
                displayInfo.screenWidth * 5 / 720);

            int loadingSize = displayInfo.screenHeight * 50 / 1280;
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(loadingSize, loadingSize, Gravity.CENTER);
            progressBar.setLayoutParams(params1);
        }
    }

    @Override
    public GridAdapter.GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.effect_item, viewGroup, false);
        return new GridAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridAdapter.GridViewHolder holder, int position) {
        // The index is appended before decoding: position 0 appends "1" and position 50 appends
        // "51".
        String url = displayInfo.decode(displayInfo.stringTable[2] + (position + 1));
        // Reset on every bind because a recycled holder may have hidden it. Only a successful load
        // hides it.
        holder.progressBar.setVisibility(View.VISIBLE);
        Picasso.with(context).load(url).transform(imageOptions).into(holder.thumbImage, new GridThumbLoadCallback(this, holder));
        holder.borderImage.setVisibility(View.GONE);

        if(position == selectedIndex){
            holder.mainFrame.setBackground(selectedBackground);
        }
        else{
            // Clears a highlight a recycled holder may carry from another row.
            holder.mainFrame.setBackgroundResource(0);
        }

        // Passes the decoded URL. The click listener rewrites it before reporting it.
        holder.mainFrame.setOnClickListener(new GridItemClickListener(this, position, url));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public interface GridSelectionListener {
        void onGridItemSelected(int index, String url);
    }
}
