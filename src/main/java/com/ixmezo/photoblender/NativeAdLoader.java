/*
 * Loads one native ad with the Facebook ads SDK into a FrameLayout the caller supplies, and fills
 * an inflated ad layout once the ad arrives. loadInto must run first: it stores the activity and
 * container, inflates the layout, shows a loading label and starts the request with this object as
 * the listener. onAdLoaded checks that the callback belongs to its own ad, adds the AdChoices
 * badge, binds the views through bindAdViews and hides the label. onError shrinks a full-width
 * container to a thin strip, and the other callbacks do nothing.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import th.com.blenderapril.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader implements NativeAdListener {

    /**
     * The log tag is taken from NativeAdCache's simple name, not from this class.
     */
    protected static final String TAG = NativeAdCache.class.getSimpleName();

    private NativeAd nativeAd;
    Activity activity;
    FrameLayout container;
    private RelativeLayout adContainer;
    private LinearLayout mediaContainer;
    TextView loadingText;
    private AdChoicesView adChoicesView;
    /**
     * In full-width mode the container is 250 dp tall while loading or showing an ad, and 1 dp
     * after a load error.
     */
    private int expandedHeightDp = 250;
    private int collapsedHeightDp = 1;

    /**
     * Set by loadInto. The container's layout params are changed by loadInto and onError only when
     * this is true.
     */
    boolean fullWidth = false;


    public NativeAdLoader() {
    }

    /**
     * A null container returns right after the flag and field are stored. No ad is requested and
     * the activity and views stay unset, so no load callback follows.
     */
    public void loadInto(Activity context, FrameLayout container, final boolean fullWidth) {
        this.fullWidth = fullWidth;
        this.container = container;
        if (container == null) {
            return;
        }
        // Set the dimensions to use before the ad loads.
        if (fullWidth) {
            // Reserves 250 dp of height before the ad arrives so the layout does not jump. For
            // example, at density 2.625 that is 656 px.
            container.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(context, expandedHeightDp)));
        }
        activity = context;
        // Inflates with attachToRoot false and then adds the view explicitly, so each call adds
        // one ad layout to the container.
        adContainer = (RelativeLayout) context.getLayoutInflater().inflate(R.layout.native_ad_layout, container, false);
        container.addView(adContainer);

        // The AdChoices badge holder is the view with id ad_choices_container, kept in
        // mediaContainer.
        mediaContainer = (LinearLayout) adContainer.findViewById(th.com.blenderapril.R.id.ad_choices_container);

        loadingText = (TextView) adContainer.findViewById(th.com.blenderapril.R.id.txt_loading);
        loadingText.setVisibility(View.VISIBLE);

        // Request a native ad
        nativeAd = new NativeAd(context, context.getResources().getString(th.com.blenderapril.R.string.native_ad_unit_id));
        // This loader receives the load callbacks. The ad unit id comes from a string resource.
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        adContainer.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one this loader requested, and also before
        // loadInto has inflated the layout.
        if (nativeAd == null || nativeAd != ad || adContainer == null) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();

        // Clears the holder after unregistering the previous views so a repeated load rebinds
        // cleanly.
        mediaContainer.removeAllViews();
        // An AdChoicesView is created only when none exists yet, and it is inserted as the
        // holder's first child.
        if (adChoicesView == null && mediaContainer != null) {
            adChoicesView = new AdChoicesView(activity, nativeAd, true);
            mediaContainer.addView(adChoicesView, 0);
        }
        bindAdViews(nativeAd, adContainer, activity);

        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Only full-width containers collapse. dpToPx(1) at density 2.625 gives 2 px. Otherwise
        // the layout, including the loading label, stays as it was.
        if (fullWidth) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(activity, collapsedHeightDp));
            container.setLayoutParams(params);
        }

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }

    /**
     * Static, so it can fill any view tree that has the native_ad_* ids. Every lookup must find
     * its view, because a null view throws on first use. The call-to-action button stays in place
     * but is INVISIBLE when the ad has no call to action.
     */
    public static void bindAdViews(NativeAd nativeAd, View v, Context ctx) {
        AdIconView nativeAdIcon = v.findViewById(th.com.blenderapril.R.id.native_ad_icon);
        TextView nativeAdTitle = v.findViewById(th.com.blenderapril.R.id.native_ad_title);
        TextView nativeAdBody = v.findViewById(th.com.blenderapril.R.id.native_ad_body);
        MediaView nativeAdMedia = v.findViewById(th.com.blenderapril.R.id.native_ad_media);
        TextView sponsoredLabel = v.findViewById(th.com.blenderapril.R.id.native_ad_sponsored_label);
        nativeAdMedia.setListener(new NoOpMediaViewListener());
        TextView nativeAdSocialContext = v.findViewById(th.com.blenderapril.R.id.native_ad_social_context);
        Button nativeAdCallToAction = v.findViewById(th.com.blenderapril.R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the icon, media and call-to-action views react to taps. The title, body and labels
        // are left out of the clickable list.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole root v, naming the media and icon views as the ad's media and icon
        // targets.
        nativeAd.registerViewForInteraction(v, nativeAdMedia, nativeAdIcon, clickableViews);

        // Tags each bound view with its native component role for the SDK.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    public int dpToPx(Context c, int dp) {
        // Multiplies by the system display density and truncates toward zero. For example, 250 dp
        // at density 2.0 gives 500 px, and 1 dp at 2.625 gives 2 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
