/*
 * Image view that measures through the superclass, then overrides the result by reporting the
 * width measure spec as both the measured width and height.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomSquareImageView extends AppCompatImageView {

	public CustomSquareImageView(final Context context) {
		super(context);
	}

	public CustomSquareImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
	}
}
