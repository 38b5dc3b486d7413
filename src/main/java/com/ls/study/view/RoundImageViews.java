package com.ls.study.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head picture of a student row.
 */
public class RoundImageViews extends RoundImageView {

	public RoundImageViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
