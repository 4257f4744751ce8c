/*
 * Mirrors the canvas's child views into a drag-and-drop list. setExpanded rebuilds that list from
 * canvasLayout in reverse child order, LayerAdapter shows each layer's thumbnail, and drag events
 * go to a DragItemOrderListener built on this object. The lock icon and hide button get listeners
 * that are also handed this object. applyLockMode acts only on the layers now in the list, so a
 * layer added after the last rebuild is not reached until setExpanded runs again.
 */
package com.ixmezo.photoblender;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import th.com.blenderapril.R;

/**
 * The editor's side bar: a draggable list of the layers (first item on top), lock-all and hide.
 * Its toolbar is MainActivity's sidebar and its show button the sidebar overlay.
 */
class DragListContainer {
    /** The drag adapter's own item list: dragging reorders it in place. */
    final List<Pair<Long, View>> layers = new ArrayList<>();
    final ViewGroup layersContainer;
    final ViewGroup itemLayout;
    final ImageView lockIcon;
    final View toolbar;
    final View toolbarShowButton;
    /**
     * Starts unlocked; applyLockMode treats every value other than "Lock_All" as unlocked.
     */
    String lockMode = "UnLock_All";
    final LayerAdapter adapter = new LayerAdapter();

    DragListContainer(MainActivity activity, DragListView listView, ImageView lockIcon, View hideButton) {
        this.layersContainer = activity.canvasLayout;
        this.toolbar = activity.sidebar;
        this.toolbarShowButton = activity.sidebarOverlay;
        this.lockIcon = lockIcon;
        listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setItemList(layers);
        listView.setAdapter(adapter, true);
        // Items can be dragged only up and down the column.
        listView.setCanDragHorizontally(false);
        listView.setDragListListener(new DragItemOrderListener(this));
        itemLayout = listView.getRecyclerView();
        lockIcon.setOnClickListener(new LockAllToggleListener(this));
        hideButton.setOnClickListener(new ToolbarHideClickListener(this));
        toolbar.setOnClickListener(new NoOpClickListener(this));
    }

    /** Opening the side bar lists the current layers, topmost first. */
    void setExpanded(boolean expanded) {
        if (expanded) {
            layers.clear();
            // Walking from the last child to the first puts the layer drawn on top first: children
            // A, B, C give the list C, B, A.
            for (int i = layersContainer.getChildCount() - 1; i >= 0; i--) {
                View layer = layersContainer.getChildAt(i);
                // The id is the view's identity hash, so the same view keeps the same id across
                // rebuilds.
                layers.add(new Pair<>((long) System.identityHashCode(layer), layer));
            }
            // Every item may have changed, so the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    /** "Lock_All" stops every layer from moving; "UnLock_All" lets them move again. */
    void applyLockMode(String mode) {
        for (Pair<Long, View> layer : layers) {
            // Unlocking gives each layer a new ImageTouchListener, replacing whatever listener it
            // had.
            layer.second.setOnTouchListener(mode.equals("Lock_All") ? null : new ImageTouchListener());
        }
    }

    class LayerAdapter extends DragItemAdapter<Pair<Long, View>, LayerAdapter.LayerHolder> {
        @Override
        public long getUniqueItemId(int position) {
            // Hands the library the identity-hash id stored when the list was built.
            return mItemList.get(position).first;
        }

        @Override
        public LayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LayerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer, parent, false));
        }

        @Override
        public void onBindViewHolder(LayerHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ViewGroup layer = (ViewGroup) mItemList.get(position).second;
            // The thumbnail is the drawable of the layer's second child, cast to ImageView; a
            // layer with one child or none shows a blank item.
            holder.imageView.setImageDrawable(layer.getChildCount() > 1 ? ((ImageView) layer.getChildAt(1)).getDrawable() : null);
        }

        class LayerHolder extends DragItemAdapter.ViewHolder {
            final ImageView imageView;

            LayerHolder(View itemView) {
                // imageView1 is the drag handle, and true starts a drag on long press.
                super(itemView, R.id.imageView1, true);
                imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            }
        }
    }
}
