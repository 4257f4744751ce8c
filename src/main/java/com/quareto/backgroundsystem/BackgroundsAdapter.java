/*
 * Lays out a grid of background thumbnails whose cells are sized by hand at bind time. Callers
 * pass parallel lists of thumbnail URLs and picture sizes, plus a column count, through setItems.
 * Each bind reads both lists at the same position and takes the cell width from the screen width
 * and column count. It takes the height from the picture's aspect ratio, then Glide loads the URL
 * into the cell.
 */
package com.quareto.backgroundsystem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Staggered grid of background thumbnails: each cell is a column wide and as high as the picture's
 * aspect ratio gives.
 */
public class BackgroundsAdapter extends RecyclerView.Adapter<BackgroundsAdapter.BackgroundViewHolder> {
    Context context;
    ArrayList<String> thumbnailUrls = new ArrayList<>();
    ArrayList<ImageDimensions> sizes = new ArrayList<>();
    int spanCount = GridSpanHelper.getPortraitSpanCount();

    public BackgroundsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the references are replaced. sizes must hold at least as many entries as thumbnailUrls,
     * because the item count comes from the URLs.
     */
    public void setItems(ArrayList<String> thumbnailUrls, ArrayList<ImageDimensions> sizes, int spanCount) {
        this.thumbnailUrls = thumbnailUrls;
        this.sizes = sizes;
        this.spanCount = spanCount;
    }

    static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        BackgroundViewHolder(ImageView v) {
            super(v);
            imageView = v;
        }
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackgroundViewHolder((ImageView) LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.background_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        // Worked example: a 1080 px screen with 3 columns at density 2 gives padding 4 and width
        // 356. A 600 x 900 picture then gets height 356 * 900 / 600 = 534. A zero width falls back
        // to a square cell instead of dividing by zero.
        int padding = ScreenUtils.dpToPx(context, 2);
        int width = ScreenUtils.getScreenWidth() / Math.max(spanCount, 1) - padding;
        ImageDimensions size = sizes.get(position);
        int height = size.getWidth() > 0 ? width * size.getHeight() / size.getWidth() : width;
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.imageView.setLayoutParams(params);
        Glide.with(context).load(thumbnailUrls.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return thumbnailUrls.size();
    }
}
