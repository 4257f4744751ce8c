/*
 * Shows one category's backgrounds as a paged staggered grid and returns the chosen image path to
 * its caller. onCreate picks the span count, builds the layout in resetLayout and requests page 1.
 * BrowseResponseListener appends each hit to three parallel lists, attaches the adapter on page 1
 * and advances nextPage, while BrowseScrollListener calls loadNextPage at the bottom. The loading
 * flag is set by fetchBackgrounds and cleared by either listener, so only one page request is in
 * flight at a time. Taps go through BrowseItemClickListener, and onActivityResult relays a path
 * coming back from the preview screen.
 */
package com.quareto.backgroundsystem;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class BrowseBackgroundsActivity extends Activity {

    StaggeredGridLayoutManager layoutManager;
    BackgroundsAdapter adapter;
    RecyclerView recyclerView;
    /**
     * thumbnailUrls, imageUrls and imageSizes share the same adapter position: the response
     * listener appends one entry to each per hit, and the click listener reads them by that
     * position.
     */
    ArrayList<String> thumbnailUrls = new ArrayList<String>();
    ArrayList<String> imageUrls = new ArrayList<String>();
    ArrayList<ImageDimensions> imageSizes = new ArrayList<>();
    int nextPage = 1;
    int perPage = 150;
    /**
     * Stays 1 until the first response sets it to totalHits divided by perPage, rounded up; for
     * example, 320 hits at 150 per page gives 2 plus 1, so 3 pages.
     */
    int lastPage = 1;
    int spanCount = GridSpanHelper.getPortraitSpanCount();
    boolean loading = false;
    String packageName;
    int scrollX = 0;
    int scrollY = 0;
    /** One queue for all of this screen's requests, stopped when the screen is destroyed. */
    RequestQueue requestQueue;
    String category;
    int requestImageCode = 999;

    /**
     * Must run after recyclerView is found. The new adapter is not attached here; the page 1
     * response attaches it.
     */
    public void resetLayout() {
        nextPage = 1;
        imageUrls.clear();
        thumbnailUrls.clear();
        imageSizes.clear();

        //Instantiate layoutManager.
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        //Padding.
        int padding = ScreenUtils.dpToPx(this,2);
        recyclerView.setPadding(padding, padding, padding, padding);

        //New Adapter.
        adapter = new BackgroundsAdapter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the preview's ImagePath to this screen's caller and closes, so a choice made
        // two screens deep travels back one step at a time.
        if (requestCode == requestImageCode && resultCode == RESULT_OK && data != null) {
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
            // Invalidating after setSpanCount makes the staggered grid reassign items to the new
            // columns.
            layoutManager.invalidateSpanAssignments();
        }

        //Adapter.
        adapter.setItems(thumbnailUrls, imageSizes,spanCount);
        adapter.notifyDataSetChanged();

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
        setContentView(LayoutIds.activity_browsebackgrounds);

        //Initialize recyclerView.
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);

        //Number of columns based on orientation
        int orientation = getResources().getConfiguration().orientation;
        // Only landscape overrides the portrait default set in the field initializer; resetLayout
        // below reads spanCount, so this decision must come first.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = GridSpanHelper.getLandscapeSpanCount();
        }

        resetLayout();

        if (getIntent() != null) {
            Intent data = getIntent();
            category = data.getStringExtra("DisplayCategoryName");
            packageName = getIntent().getStringExtra("packageName");
            loadNextPage(packageName, category);

            //Header Text.
            TextView headerText = findViewById(ViewIds.header_text);
            headerText.setText(category);
        }

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), recyclerView ,new BrowseItemClickListener(this)));
        recyclerView.addOnScrollListener(new BrowseScrollListener(this));
    }

    public void loadNextPage(String packageName, String category) {
        // For example, with lastPage 3, pages 2 and 3 are fetched as nextPage reaches them, and
        // once nextPage is 4 these calls do nothing.
        if (nextPage <= lastPage && !loading) {
            //Fetch the next page.
            fetchBackgrounds(packageName, category, nextPage);
        }
    }

    public void fetchBackgrounds(String packageName, String category, int page) {
        loading = true;

        //RequestQueue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);

        //Create request for the page.
        final String url = "https://api.example/SEGAds/webservices/BackgroundSystem/GetBackgrounds.php?Category="
                + category.replaceAll(" ","%20") + "&PackageName=" + packageName + "&PageNo=" + page + "&per_page=" + perPage;
        // Only spaces in category are encoded in the URL above, so Dark Sky becomes Dark%20Sky;
        // category must not be null, as replaceAll is called on it.
        StringRequest pageRequest = new StringRequest(Request.Method.GET, url,
                new BrowseResponseListener(this, page), new BrowseErrorListener(this));

        //Add the request to the RequestQueue.
        requestQueue.add(pageRequest);

        //Progress Bar.
        findViewById(ViewIds.display_rel).setVisibility(View.VISIBLE);
        findViewById(ViewIds.progressBar).setVisibility(View.VISIBLE);
    }
}
