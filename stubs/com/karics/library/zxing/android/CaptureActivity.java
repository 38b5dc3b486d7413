/*
 * Stand-in for the zxing QR-code capture screen. No camera scanner is rebuilt: the user types the
 * code's text, and OK returns it as the result extra "codedContent".
 */
package com.karics.library.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText content = new EditText(this);
		content.setHint("二维码内容");
		layout.addView(content);
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("codedContent", content.getText().toString()));
				finish();
			}
		});
		layout.addView(ok);
		setContentView(layout);
	}
}
