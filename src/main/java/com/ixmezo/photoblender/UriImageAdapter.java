/*
 * RecyclerView adapter that shows a list of image uris as 150 by 150 centre-cropped thumbnails
 * loaded with Glide. Each view holder gets an ImageItemClickListener when it is created, which
 * reports taps through the OnImageClickListener given to setOnImageClickListener. setUris swaps in
 * a whole new list and redraws every row.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import th.com.blenderapril.R;

import java.util.List;

public class UriImageAdapter extends RecyclerView.Adapter<UriImageAdapter.ImageViewHolder> {


    public int getItemCount() {
        // Throws if uris is null; the constructor and setUris store whatever list they are given.
        return uris.size();
    }

    public Context context;

    List<Uri> uris;

    public UriImageAdapter(Context context, List<Uri> uris) {
        this.context = context;
        // The caller's list is kept by reference, so later edits to it reach the screen only after
        // a notify call such as the one in setUris.
        this.uris = uris;
    }

    public void setUris(List<Uri> uris) {
        this.uris = uris;
        // Rebinds all rows, since no difference between the old and new lists is worked out.
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainGroup = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_image, parent, false);


        return new ImageViewHolder(mainGroup);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;


        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(th.com.blenderapril.R.id.imageView1);
            // Attached once per holder rather than on each bind; the listener looks up the
            // position when tapped, so recycled holders still report the right row.
            imageView.setOnClickListener(new ImageItemClickListener(this, UriImageAdapter.this));

        }
    }

    public interface OnImageClickListener {
        void onItemClick(int position, Uri uri);
    }


    /**
     * Must be set before the first tap, because ImageItemClickListener calls it directly.
     */
    OnImageClickListener itemClickListener;

    public void setOnImageClickListener(OnImageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {

        DrawableTypeRequest<Uri> request = Glide.with(context).load(uris.get(position));
        // Shows a version at 0.6 of the target size first, while the full request loads.
        request.thumbnail(0.6f);
        // With both the disk and memory caches turned off, every bind decodes the uri again.
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.skipMemoryCache(true);
        // centerCrop fills the 150 by 150 square set below by cutting off the longer side,
        // whatever the size of the cell.
        request.centerCrop();
        request.override(150, 150);
        request.dontAnimate();
        // no_image is shown both while loading and when the load fails.
        request.placeholder(th.com.blenderapril.R.drawable.no_image);
        request.error(th.com.blenderapril.R.drawable.no_image);
        request.into(holder.imageView);
    }

}
