/*
 * Shows one knowledge item as HTML in a web view. setupView registers the activity, binds views,
 * reads the id extra and sets the title, then requests "content_id" with that id. The first
 * result's content is loaded into the web view.
 */
package com.ls.teacher.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.Content_idEntity;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;
import com.ls.study.view.MyWebView;

/**
 * 知识资源项目——资源详情界面
 *
 */
public class KnowledgeDetailActivity extends BaseNewActivity {
    private String id;
	private Content_idEntity content_idEntity;
	private ImageView title_fanhui;
	private TextView title_textview;
	private MyWebView webview;
    private XUtilHttp http=XUtilHttp.getIntenter();
    @Override
	public void setupView() {
		SysApplication.getInstance().addActivity(this);
		initView();
		// Must run after initView, because it uses title_textview and title_fanhui.
		initContent();
		// Runs last, so the request uses the id read in initContent.
		initData();
	}
	private void initView() {
		title_fanhui=getImageView(R.id.title_fanhui);
		title_textview=getTextView(R.id.title_textview);
		webview=(MyWebView) findViewById(R.id.webView);
	}
	private void initContent() {
		// With no extras the request is sent with an empty id.
		if (getIntent().getExtras()!=null) {
			id=getIntent().getExtras().getString("id");
		}
		else {
			id="";
		}
		title_textview.setText("知识讲解");
		title_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KnowledgeDetailActivity.this.finish();
			}
		});
	}
	private void initData() {
		String[][] param={{"content_id"},{"id",id}};		
		http.addAllSend(param, new SuceessValue() {
			@Override
			public void returnSuceess(String data) {
				if (data!=null) {
					Log.i("data***", data);
					content_idEntity = new Gson().fromJson(data,Content_idEntity.class);												
					// Only the first result's content is shown, loaded as UTF-8 HTML with an empty
					// base URL.
					webview.loadDataWithBaseURL("", content_idEntity.getResult().get(0).getContent(), "text/html", "UTF-8", "");
					Log.i("contentdata***", content_idEntity.getResult().get(0).getContent());
				}
			}
		});
		
	}
	
	@Override
	public void setContent() {
		setContentView(R.layout.knowledge_detail);
	}

	@Override
	public void setModel() {
		
	}

	@Override
	public boolean getIntentValue() {
		// Always true.
		return true;
	}

}
