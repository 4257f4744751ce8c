/*
 * Parses the categories reply, a JSON object whose data array holds a DisplayCategoryName and a
 * CategoryThumb per entry, appends both to the activity's lists and attaches a fresh
 * CategoryAdapter. On success it clears the message view, and any exception writes an error line
 * with its class name instead. Both paths end by hiding the progress bar and clearing loading.
 */
package com.quareto.backgroundsystem;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoriesResponseListener implements Response.Listener<String> {

    final CategoriesActivity activity;

        CategoriesResponseListener(CategoriesActivity c) {
        activity = c;
    }

    @Override
    public void onResponse(String response) {
        //Try and catch.
        try {
            //Parse response.
            JSONObject object = new JSONObject(response);
            // optJSONArray gives null when data is missing or not an array; the length call below
            // then throws, and the catch shows the error.
            JSONArray jsonArray = object.optJSONArray("data");

            //If results were returned.
            if (jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // optString yields an empty string for a missing key, so both lists still grow
                    // by one per entry.
                    activity.categoryNames.add(jsonObject.optString("DisplayCategoryName"));
                    activity.categoryThumbs.add(jsonObject.optString("CategoryThumb"));
                }

                //Set adapter.
                activity.adapter = activity.new CategoryAdapter(activity.getApplicationContext(),
                        activity.categoryNames, activity.categoryThumbs);
                activity.adapter.setSpanCount(activity.spanCount);
                activity.recyclerView.setAdapter(activity.adapter);
            }

            //Clear error message.
            ((TextView) activity.findViewById(ViewIds.textView)).setText(" ");
        }
        catch (Exception e) {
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
