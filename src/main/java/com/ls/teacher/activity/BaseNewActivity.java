/*
 * Runs the four ActivityPageSetting steps from onCreate in a fixed order: intent values first,
 * then the layout, then setupView, which can only find views once the layout is set, and setModel
 * last. The typed finders wrap findViewById with a cast, so an id of another view type throws
 * ClassCastException and an id missing from the layout returns null.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base for pages built through ActivityPageSetting: onCreate reads the intent, sets the layout,
 * builds the views, then loads the data.
 */
public abstract class BaseNewActivity extends Activity implements ActivityPageSetting {

	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the page steps run, so any of them can use it as the Context.
		context = this;
		getIntentValue();
		setContent();
		setupView();
		setModel();
	}

	public TextView getTextView(int id) {
		return (TextView) findViewById(id);
	}

	public ImageView getImageView(int id) {
		return (ImageView) findViewById(id);
	}

	public EditText getEdit(int id) {
		return (EditText) findViewById(id);
	}

	public LinearLayout getLinearLayout(int id) {
		return (LinearLayout) findViewById(id);
	}

	public RelativeLayout getRelativeLayout(int id) {
		return (RelativeLayout) findViewById(id);
	}

	public ListView getListView(int id) {
		return (ListView) findViewById(id);
	}

	public GridView getGridView(int id) {
		return (GridView) findViewById(id);
	}

	public ImageButton getImageButton(int id) {
		return (ImageButton) findViewById(id);
	}
}
