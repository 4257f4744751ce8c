package com.quareto.backgroundsystem;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends one page of hits to the activity's lists and updates the paging state.
 */
class BrowseResponseListener implements Response.Listener<String> {

    final BrowseBackgroundsActivity activity;
    /**
     * The page number as requested, captured when the request was made.
     */
    final int page;

        BrowseResponseListener(BrowseBackgroundsActivity a, int p) {
        activity = a;
        page = p;
    }

    @Override
    public void onResponse(String response) {
        //Try and catch.
        try {
            //Parse response.
            JSONObject object = new JSONObject(response);
            // A missing "hits" gives null; the length() call below then throws and is reported by
            // the catch.
            JSONArray jsonArray = object.optJSONArray("hits");
            // 0 if the field is missing.
            int totalHits = object.optInt("totalHits");

            //If results were returned.
            if (jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // A non-numeric size throws and is reported below, before this hit's URLs are
                    // added, so the three lists stay in step. Hits added before it stay in the lists.
                    activity.imageSizes.add(new ImageDimensions(
                            Integer.parseInt(jsonObject.optString("webformatWidth")),
                            Integer.parseInt(jsonObject.optString("webformatHeight"))));
                    activity.thumbnailUrls.add(jsonObject.optString("webformatURL"));
                    activity.imageUrls.add(jsonObject.optString("largeImageURL"));
                }

                //If page 1, setAdapter.
                if (page == 1) {
                    activity.adapter.setItems(activity.thumbnailUrls, activity.imageSizes, activity.spanCount);
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.nextPage = page + 1;
                    // Rounds up: 301 hits at 150 per page gives 2 + 1 = 3 pages.
                    activity.lastPage = (totalHits / activity.perPage) + (((totalHits % activity.perPage) > 0) ? 1 : 0);
                }
                //Else, Adapter Notify Change.
                else {
                    // The same lists are passed every time, with new hits added at the end.
                    activity.adapter.setItems(activity.thumbnailUrls, activity.imageSizes, activity.spanCount);
                    activity.adapter.notifyDataSetChanged();
                    activity.nextPage = page + 1;
                }
            }

            //Clear error message.
            ((TextView) activity.findViewById(ViewIds.textView)).setText(" ");
        }
        catch (Exception e) {
            // An empty "hits" array leaves nextPage unchanged, so the next scroll asks for the
            // same page.
            e.printStackTrace();

            //Set error message and display for user.
            ((TextView) activity.findViewById(ViewIds.textView)).setText(
                    activity.getResources().getString(StringIds.error) + " " +
                            e.getClass().getSimpleName() + ". " +
                            activity.getResources().getString(StringIds.tryagain));
        }

        //Progress bar.
        activity.findViewById(ViewIds.progressBar).setVisibility(View.GONE);

        //Loading complete.
        activity.loading = false;
    }
}
