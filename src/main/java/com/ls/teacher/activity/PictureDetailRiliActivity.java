/*
 * Shows one picture's name and image. setupView runs initView, then initContent, which reads the
 * id extra and sets the title, then initData. The request needs that id, so this order matters.
 * The JSON reply is parsed with Gson, and the first result supplies the caption and the image URL.
 */
package com.ls.teacher.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.GetwaredetailsEntity;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import org.xutils.x;

// 日历进入的图片详情页面

public class PictureDetailRiliActivity extends BaseNewActivity {

	private ImageView title_fanhui;
	private TextView title_textview;
	private TextView picture_detail;
	private ImageView big_picture;
	/**
	 * Shared request helper taken from getIntenter.
	 */
	public XUtilHttp http = XUtilHttp.getIntenter();
	private String id;

	private GetwaredetailsEntity getwaredetailsEntity;
	/* 图片详情页面 */
	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setContent() {
		setContentView(R.layout.picture_detail_rili_activity);

	}

	@Override
	public void setModel() {
	}

	@Override
	public void setupView() {
		SysApplication.getInstance().addActivity(this);
		initView();
		initContent();
		initData();

	}

	private  void initData(){
		String senddata[][] = {{"getwaredetails"},{"id",id}};// 列表详情
		http.addAllSend(senddata,new SuceessValue(){

			@Override
			public void returnSuceess(String data) {
				if (data !=null){
					Log.i("data***",data);
					// Assumes the reply has at least one result. Only result 0 is used.
					getwaredetailsEntity  = new Gson().fromJson(data,GetwaredetailsEntity.class);
					Log.i("图片URldata***",getwaredetailsEntity.getResult().get(0).getUrl());
					picture_detail.setText(getwaredetailsEntity.getResult().get(0).getName());
					x.image().bind(big_picture, getwaredetailsEntity.getResult().get(0).getUrl());

				}
			}
		});
	}


	private void initView() {

		title_fanhui = this.getImageView(R.id.title_fanhui);
		title_textview = this.getTextView(R.id.title_textview);
		big_picture = this.getImageView(R.id.picture);
		picture_detail = this.getTextView(R.id.picture_detail);
	}

	private void initContent() {
		// getExtras() is null when the screen starts without extras, so the id has a fallback.
		if (getIntent().getExtras() !=null){
			id = getIntent().getExtras().getString("id");
		}else {
			id ="";
		}

		title_textview.setText("图片详情");
		title_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
