/*
 * Stand-in for the ColorDialog library's prompt dialog: a title, a message and one button that
 * calls its listener. Only the members the app calls are here.
 */
package com.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {

	public interface OnPositiveListener {
		void onClick(PromptDialog dialog);
	}

	private final TextView title;
	private final TextView content;
	private final Button positive;

	public PromptDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		title = new TextView(context);
		content = new TextView(context);
		positive = new Button(context);
		layout.addView(title);
		layout.addView(content);
		layout.addView(positive);
		setContentView(layout);
	}

	/** The type only chose the library's colours and icon. */
	public PromptDialog setDialogType(int type) {
		return this;
	}

	public PromptDialog setTitleText(CharSequence text) {
		title.setText(text);
		return this;
	}

	public PromptDialog setContentText(CharSequence text) {
		content.setText(text);
		return this;
	}

	public PromptDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
		positive.setText(text);
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(PromptDialog.this);
			}
		});
		return this;
	}
}
