/*
 * Screen for rotating and flipping the photo being edited. It shows the static
 * PhotoEditor.sourceBitmap and closes with a toast if that is null. The four transform buttons,
 * the done button and the back button each go to their own listener class, and each listener is
 * given this activity. A StartApp banner is shown or hidden from the isAdsDisabled preference at
 * creation, and hidden again on resume if ads have since been disabled.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.ads.banner.Banner;

import th.com.blenderapril.R;

public class OrientationActivity extends Activity  {

	RelativeLayout headerLayout,contentLayout;

	LinearLayout footerLayout;
	ImageView imageView;
	Button leftRotateButton,rightRotateButton,verticalFlipButton,horizontalFlipButton,doneButton;
	Bitmap bitmap;
	Animation bottomUpAnimation,bottomDownAnimation;
	TextView headerText;

Banner banner;
	SharedPreferences pref;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the window throws; the fullscreen
        // flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_orientation);

        banner = (Banner)this.findViewById(R.id.startAppBanner);
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
// A missing preference counts as ads enabled, so the banner is shown by default.
if(!pref.getBoolean("isAdsDisabled", false)){
        banner.showBanner();
}
else{
    banner.hideBanner();
}
        
        headerLayout = (RelativeLayout)findViewById(R.id.header);
        footerLayout = (LinearLayout)findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        contentLayout = (RelativeLayout)findViewById(R.id.rel);
        imageView = (ImageView)findViewById(R.id.image);
        leftRotateButton = (Button)findViewById(R.id.leftrotate);
        rightRotateButton = (Button)findViewById(R.id.rightrotate);
        verticalFlipButton = (Button)findViewById(R.id.verticalflip);
        horizontalFlipButton = (Button)findViewById(R.id.horizontalflip);
        doneButton = (Button)findViewById(R.id.done);
        headerText = (TextView)findViewById(R.id.headertext);
        
        bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        bottomDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(bottomUpAnimation);
try{
        bitmap = PhotoEditor.sourceBitmap;

                // A null bitmap is turned into an exception so the same catch path shows the
                // check_import toast and finishes. Errors such as out-of-memory are caught there
                // too.
                if(bitmap==null)
                    throw new NullPointerException("Bitmap is Null");
        imageView.setImageBitmap(bitmap);
}catch (Exception | Error e){
    e.printStackTrace();
    Toast.makeText(getApplicationContext(),getResources().getString(R.string.check_import).toString(),Toast.LENGTH_SHORT).show();
    // finish() only schedules closing: onCreate keeps running and the listeners below are still
    // attached.
    finish();
}

        leftRotateButton.setOnClickListener(new OrientationRotate270Listener(this));
        rightRotateButton.setOnClickListener(new OrientationRotate90Listener(this));
        verticalFlipButton.setOnClickListener(new OrientationFlipVerticalListener(this));
        horizontalFlipButton.setOnClickListener(new OrientationFlipHorizontalListener(this));

        doneButton.setOnClickListener(new SaveOrientationClickListener(this));

        findViewById(R.id.back).setOnClickListener(new CloseOrientationClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This only hides the banner. If ads were disabled while this screen was paused, the
        // banner shown in onCreate is removed; it is never shown again here.
        if(pref.getBoolean("isAdsDisabled", false)){
            banner.hideBanner();

        }


    }
}
