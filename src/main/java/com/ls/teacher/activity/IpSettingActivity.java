/*
 * Settings screen with a single entry: tapping the ipsetting row opens IpliebiaoActivity, where
 * the server is chosen. The back arrow starts MainActivity and then finishes, instead of only
 * finishing, so leaving through the arrow lands on the main screen.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.study.util.SysApplication;

public class IpSettingActivity extends BaseNewActivity{

	private ImageView title_fanhui;
	private TextView title_textview;
	private LinearLayout ipsetting; // IP设置
	

	@Override
	public void setContent() {
		setContentView(R.layout.ip_setting);

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setupView() {
		// Registers with SysApplication like the other screens, then binds the views before
		// initContent because the listeners it sets need the fields that initView fills.
		SysApplication.getInstance().addActivity(this);
		initView();
		initContent();
	}

	@Override
	public void setModel() {
		

	}


	private void initView() {
		title_fanhui = getImageView(R.id.title_fanhui);
		title_textview = getTextView(R.id.title_textview);
		ipsetting = getLinearLayout(R.id.ipsetting);

	}

	private void initContent() {
		title_textview.setText("设置");
		title_fanhui.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(IpSettingActivity.this,MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		ipsetting.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(IpSettingActivity.this,IpliebiaoActivity.class);
				startActivity(intent);
			}
		});
		
	}

	
}
