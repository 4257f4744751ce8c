/*
 * Shows the categories for a package as a staggered grid and relays the final image choice back to
 * its caller. onCreate picks the span count, builds the layout in resetLayout and sends one
 * GetCategories request; CategoriesResponseListener then fills the parallel name and thumbnail
 * lists and attaches a new CategoryAdapter over them. A tap opens BrowseBackgroundsActivity for
 * that category, and onActivityResult passes on the path it returns. The nested adapter binds each
 * name and thumbnail and sizes every cell as a square from the screen width and span count.
 */
package com.quareto.backgroundsystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CategoriesActivity extends Activity {

    StaggeredGridLayoutManager layoutManager;
    CategoryAdapter adapter;
    RecyclerView recyclerView;
    /**
     * categoryNames and categoryThumbs are parallel lists filled by the response listener; the
     * adapter keeps these same list objects, so it shows whatever they hold.
     */
    ArrayList<String> categoryNames = new ArrayList<String>();
    ArrayList<String> categoryThumbs = new ArrayList<String>();
    /**
     * Set by fetchCategories and cleared by either listener.
     */
    boolean loading = false;
    int spanCount = GridSpanHelper.getPortraitSpanCount();
    String packageName;
    int scrollX = 0;
    int scrollY = 0;
    /** One queue for all of this screen's requests, stopped when the screen is destroyed. */
    RequestQueue requestQueue;

    /**
     * Request code for the browse screen; onActivityResult relays only results that carry it
     * together with RESULT_OK and data.
     */
    int requestCategoryCode = 999;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the chosen ImagePath from the browse screen on to this screen's caller and
        // finishes.
        if (requestCode == requestCategoryCode && resultCode == RESULT_OK && data != null) {
            String imagePath = data.getStringExtra("ImagePath");
            Intent intent = new Intent();
            intent.putExtra("ImagePath", imagePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = GridSpanHelper.getLandscapeSpanCount();
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = GridSpanHelper.getPortraitSpanCount();
        }

        //Span Count.
        if (layoutManager != null) {
            layoutManager.setSpanCount(spanCount);
            layoutManager.invalidateSpanAssignments();
        }

        //Adapter.
        adapter = new CategoryAdapter(getApplicationContext(), categoryNames, categoryThumbs);
        adapter.setSpanCount(spanCount);
        recyclerView.setAdapter(adapter);

        //Scroll SRecyclerView to correct position.
        recyclerView.scrollTo(scrollX, scrollY);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_categories);

        //Initialize recyclerView.
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);

        //Number of columns based on orientation
        int orientation = getResources().getConfiguration().orientation;
        // Only landscape overrides the portrait default; resetLayout reads spanCount, so this
        // decision must come before it.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = GridSpanHelper.getLandscapeSpanCount();
        }

        if (getIntent() != null) {
            packageName = getIntent().getStringExtra("packageName");
        }

        // Builds the layout manager with the span count chosen above; it attaches no adapter,
        // because the response listener does that.
        resetLayout();

        //Fetch Categories.
        if (!loading) {
            // loading is still false on a fresh screen, so exactly one categories request goes out
            // here.
            fetchCategories(packageName);
        }

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), recyclerView ,new CategoryItemClickListener(this)));
        recyclerView.addOnScrollListener(new CategoriesScrollListener(this));
    }

    public void resetLayout() {
        categoryNames.clear();
        categoryThumbs.clear();

        //Instantiate layoutManager.
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        //Padding.
        int padding = ScreenUtils.dpToPx(this,2);
        recyclerView.setPadding(padding, padding, padding, padding);
    }

    public void fetchCategories(String packageName) {
        loading = true;

        //RequestQueue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);

        //Create request.
        final String url = "https://api.example/SEGAds/webservices/BackgroundSystem/GetCategories.php?PackageName=" + packageName;
        // packageName is appended to the URL as is; a null value becomes the text null in the URL.
        StringRequest categoriesRequest = new StringRequest(Request.Method.GET, url,
                new CategoriesResponseListener(this), new CategoriesErrorListener(this));

        //Add the request to the RequestQueue.
        requestQueue.add(categoriesRequest);

        //Progress Bar.
        findViewById(ViewIds.display_rel).setVisibility(View.VISIBLE);
        findViewById(ViewIds.progressBar).setVisibility(View.VISIBLE);
    }

    /**
     * Binds category names and thumbnails, and sizes each cell as a square based on the screen
     * width and spanCount.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        ArrayList<String> categoryNames = new ArrayList<>();
        ArrayList<String> categoryThumbs = new ArrayList<>();
        Context context;
        int spanCount = GridSpanHelper.getPortraitSpanCount();


        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout container;
            public ImageView thumbnail;
            public TextView titleText;

            public CategoryViewHolder(@NonNull RelativeLayout v) {
                super(v);
                //initialize views.
                container = v;
                thumbnail = v.findViewById(ViewIds.imageView);
                titleText = v.findViewById(ViewIds.textView);
            }
        }

        public CategoryAdapter(Context c, ArrayList<String> names, ArrayList<String> thumbs) {
            context = c;
            categoryNames = names;
            categoryThumbs = thumbs;
        }

        /**
         * Read only in onCreateViewHolder, so it must be set before the adapter is attached; cells
         * that already exist keep their size.
         */
        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }

        /**
         * Both lists are read at the same position; the response listener adds one name and one
         * thumb per entry, which keeps them equal in length.
         */
        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            //Get corresponding values.
            String categoryName = categoryNames.get(position);
            String categoryThumb = categoryThumbs.get(position);

            //Set title text.
            holder.titleText.setText(categoryName);

            // load image into imageview
            Glide.with(context).load(categoryThumb).into(holder.thumbnail);
        }

        @Override
        public int getItemCount() {
            // Counts names only, relying on the thumbnail list having the same length.
            return categoryNames.size();
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RelativeLayout container = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.category_item, parent, false);

            //Item View.
            int padding = ScreenUtils.dpToPx(context, 2);
            int itemWidth = ScreenUtils.getScreenWidth() - padding;
            int itemHeight = ScreenUtils.getScreenWidth() - padding;
            // With spanCount 0 the cell falls back to the full screen width less padding. For
            // example, width 1080, spanCount 3 and a padding of 6 px give itemWidth 360 minus 6,
            // so 354.
            if (spanCount != 0) {
                itemWidth = (ScreenUtils.getScreenWidth() / spanCount) - padding;
                itemHeight = ScreenUtils.getScreenWidth() / spanCount;
            }
            //Square items.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            // Square item of itemWidth on each side, with padding as the margin all round.
            layoutParams.setMargins(padding,padding,padding,padding);
            container.setLayoutParams(layoutParams);
            return new CategoryViewHolder(container);
        }
    }

}
