/*
 * Shows one picture and its name for an id passed in the launching intent's extras. setupView
 * registers the screen with SysApplication and binds the views. It then reads the id, wires the
 * back button and sends a getwaredetails request carrying that id. The reply's first result
 * supplies the image URL and the title text.
 */
package com.ls.teacher.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.GetwaredetailsEntity;
import com.ls.study.entity.GetwaredetailsListEntity;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import org.xutils.x;

public class PictureDetailRliActivity extends BaseNewActivity{

	private TextView title_textview;
	private ImageView title_fanhui, big_picture;
	private GetwaredetailsEntity getwaredetailsEntity;
	private String id;
	public XUtilHttp http = XUtilHttp.getIntenter();

	@Override
	public void setContent() {
		setContentView(R.layout.picturedetailrili);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {

		return true;
	}

	@Override
	public void setupView() {
		SysApplication.getInstance().addActivity(this);
		// initView must run first because initContent attaches the click listener to title_fanhui,
		// and initContent must run before initData, which sends id.
		initView();
		initContent();
		initData();
	}

	private void initData() {
		String[][] param;
		param = new String[][] { { "getwaredetails" }, { "id", id }, };
		http.addAllSend(param, new SuceessValue() {
			@Override
			public void returnSuceess(String data) {
				if(data != null){
					Log.i("data***", data);
					getwaredetailsEntity = new Gson().fromJson(data,
							GetwaredetailsEntity.class);
					// Only the first result is used, so the reply must hold at least one entry.
					GetwaredetailsListEntity first = getwaredetailsEntity.getResult().get(0);
					x.image().bind(big_picture, first.getUrl());
					title_textview.setText(first.getName());
				}
			}
		});

	}

	private void initView() {
		title_fanhui = getImageView(R.id.title_fanhui);
		title_textview = getTextView(R.id.title_textview);
		big_picture = getImageView(R.id.pic);
	}

	private void initContent() {
		if(getIntent().getExtras()!=null){
			id = getIntent().getExtras().getString("id");
		}else{
			id = "";
		}
		

		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

}
