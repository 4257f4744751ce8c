/*
 * RecyclerView adapter that shows one 150x150 center-cropped thumbnail per name in imageNames,
 * loaded through Glide with no disk or memory cache. Each view holder attaches a
 * ThumbnailClickListener, built with the holder and this adapter, to its thumbnail. The listener
 * passed to setListener is kept in a field. With firstThreeOnly set, the first three positions
 * load bundled drawables by name and hide the selection image, while later positions show it.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import th.com.blenderapril.R;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String imageName);
    }

    public Context context;
    OnItemSelectedListener listener;
    String[] imageNames;
    /**
     * When false, every position loads through decryptResourceJNI and the selection image's
     * visibility is never touched.
     */
    boolean firstThreeOnly;
    public ThumbnailAdapter(Context context, String[] imageNames, boolean firstThreeOnly) {
        this.context = context;
        this.imageNames = imageNames;
        this.firstThreeOnly = firstThreeOnly;
    }
    @Override
    public int getItemCount() {
        return imageNames.length;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_thumbnail, parent, false);
        return new ThumbnailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder viewHolder, int pos) {
        // Positions 0 to 2 hide the selection image and later ones show it, so recycled holders
        // always get an explicit state.
        if (firstThreeOnly) {
            if (pos > 2)
                viewHolder.selectionView.setVisibility(View.VISIBLE);
            else
                viewHolder.selectionView.setVisibility(View.GONE);
        }

        // the first three items come from bundled drawables, the rest from encrypted resources
        if (pos > 2 || !firstThreeOnly) {
            // Caching is off on both disk and memory, so each bind loads and decodes again.
            // override caps the decoded size at 150x150, and thumbnail(0.6f) first shows a 60%
            // size version.
            Glide.with(context).load(JniUtils.decryptResourceJNI(context, imageNames[pos]))
                    .thumbnail(0.6f)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .override(150, 150)
                    .dontAnimate()
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(viewHolder.thumbnailView);
        } else {
            // The name is looked up as a drawable resource in this app's package; getIdentifier
            // returns 0 when no such drawable exists.
            int id = context.getResources().getIdentifier(imageNames[pos], "drawable", context.getPackageName());
            Glide.with(context).load(Integer.valueOf(id))
                    .thumbnail(0.6f)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .override(150, 150)
                    .dontAnimate()
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(viewHolder.thumbnailView);
        }

    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public ImageView selectionView;

        public ThumbnailViewHolder(View v) {
            super(v);
            thumbnailView = (ImageView) v.findViewById(R.id.imageView1);
            selectionView = (ImageView) v.findViewById(R.id.imageView);
            // One click listener per holder, made when the holder is created rather than on each
            // bind.
            thumbnailView.setOnClickListener(new ThumbnailClickListener(this,ThumbnailAdapter.this));
        }
    }
}
