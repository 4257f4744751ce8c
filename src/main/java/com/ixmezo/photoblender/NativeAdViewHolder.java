/*
 * RecyclerView holder that fills a native ad layout from a NativeAd. On every bind, bindAd looks
 * up the subviews in the item view, copies the ad's texts into them and resets the AdChoices
 * badge. It then registers the icon, media and call-to-action views with the ad so that the ad
 * library reports clicks and impressions.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import java.util.ArrayList;
import java.util.List;

import th.com.blenderapril.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private final View rootView;

    private final String tag = "NativeAdViewHolder";

    /**
     * Package-visible snapshot of ad.isAdLoaded(), taken at the start of each bindAd call.
     */
    boolean adLoaded;

    public NativeAdViewHolder(Context context, View itemView) {
        super(itemView);


        this.context = context;
        this.rootView = itemView;
    }

    public void bindAd(NativeAd ad) {
        adLoaded = ad.isAdLoaded();

        AdIconView nativeAdIcon = rootView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = rootView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = rootView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = rootView.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = rootView.findViewById(R.id.native_ad_sponsored_label);
        // Setting the MediaView.
        nativeAdMedia.setListener(new FbMediaViewListener(this));

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        LinearLayout adChoicesContainer = rootView.findViewById(R.id.ad_choices_container);
        // The AdChoices container is optional in the layout. When present, it is emptied before
        // the new badge is inserted at index 0, because a recycled holder is bound again and would
        // otherwise collect one badge per bind.
        if (adChoicesContainer != null) {
            // Removing old AdChoices views.
            adChoicesContainer.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
            adChoicesContainer.addView(adChoicesView, 0);
        }

        // Setting the AdSocialContext.
        TextView nativeAdSocialContext = rootView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = rootView.findViewById(R.id.native_ad_call_to_action);
        nativeAdSocialContext.setText(ad.getAdSocialContext());

        // Setting the AdCallToAction.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift between
        // ads with and without a call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Setting the AdTitle.
        nativeAdTitle.setText(ad.getAdvertiserName());

        // Setting the AdBody.
        nativeAdBody.setText(ad.getAdBodyText());

        // Setting the Sponsored label
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Only the icon, the media and the call-to-action react to clicks; the title, body and
        // social context are shown but are left out of this list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Registration ties rootView to this ad for impression and click tracking. nativeAdMedia
        // and nativeAdIcon are the views the library renders the ad's media and icon into.
        ad.registerViewForInteraction(rootView, nativeAdMedia, nativeAdIcon, clickableViews);

        // Tag the views with their native ad components.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }
}
