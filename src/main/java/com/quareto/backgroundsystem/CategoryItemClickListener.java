/*
 * Opens BrowseBackgroundsActivity for the tapped category, passing its name as DisplayCategoryName
 * along with the activity's packageName. It waits for a result under requestCategoryCode, which
 * onActivityResult forwards. Long presses do nothing.
 */
package com.quareto.backgroundsystem;

import android.content.Intent;
import android.view.View;

class CategoryItemClickListener implements ItemClickListener {

    final CategoriesActivity activity;

        CategoryItemClickListener(CategoriesActivity c) {
        activity = c;
    }

    @Override
    public void onItemClick(View view, int position) {
        //Selected category name.
        String categoryName = activity.categoryNames.get(position);

        //Intent.
        Intent intent = new Intent(activity,BrowseBackgroundsActivity.class);
        intent.putExtra("DisplayCategoryName",categoryName);
        intent.putExtra("packageName",activity.packageName);
        activity.startActivityForResult(intent, activity.requestCategoryCode);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
