/*
 * Downloads one courseware file as a PDF and shows it in a PDFView. onCreate passes the "id" extra
 * to getData, which asks the server for the courseware record and takes the "url" of the first
 * array element. It swaps that URL's extension for ".pdf" and calls loadfile, which downloads
 * through xUtils into external storage under that id. On success the file is loaded into pdfview.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.DownloadCallback;
import com.ls.study.util.SysApplication;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CoursewareDetail extends AllNavParent {

	private XUtilHttp http = XUtilHttp.getIntenter();
	private PDFView pdfview;
	private Intent intent;
	/**
	 * Set by getData and later used by loadfile as the saved file's name.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView1(R.layout.courseware_detail, "课件详情");
		intent = getIntent();
		// An id that is missing or empty skips the request and shows a toast instead.
		if (intent.getStringExtra("id") != null
				&& !intent.getStringExtra("id").equals("")) {
			getData(intent.getStringExtra("id"));
		} else {
			Toast.makeText(this, "该文件id不正确", 1000).show();
		}
		pdfview = (PDFView) findViewById(R.id.pdfview);
	}

	private void getData(String id) {
		this.id = id;
		String[][] data = { { "getwaredetails" }, { "id", id } };
		http.addDialogSend(this, data, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				if (data != null) {
					try {
						// The reply is a JSON array, and only its first element is read.
						JSONObject json = new JSONArray(data).getJSONObject(0);
						Log.i("**************固定下载地址",
								"http://www.courseware.example/UploadFile/Video/59ee2d1e-8ca2-40c9-8157-6827c8e6d3eatest.pdf");
						String coursewareUrl = json.getString("url");
						Log.i("**************下载地址", coursewareUrl);
						String last4 = coursewareUrl.substring(
								coursewareUrl.length() - 4,
								coursewareUrl.length());
						Log.i("**************下载地址p1", last4);

						String last5 = coursewareUrl.substring(
								coursewareUrl.length() - 5,
								coursewareUrl.length());
						Log.i("**************下载地址p2", last5);

						// Replace a 3- or 4-letter extension with ".pdf"
						if (last4.substring(0, 1).equals(".")) {
							String baseUrl = coursewareUrl.substring(0,
									coursewareUrl.length() - 4);
							Log.i("**************文件下载地址",
									baseUrl + ".pdf");
							loadfile(baseUrl + ".pdf");
						}
						if (last5.substring(0, 1).equals(".")) {
							String baseUrl = coursewareUrl.substring(0,
									coursewareUrl.length() - 5);
							Log.i("**************文件下载地址",
									baseUrl + ".pdf");
							loadfile(baseUrl + ".pdf");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.popupMessage("下载失败!");
					}

				}
			}
		});
	}

	/**
	 * Saves to <external storage>/downloadteacher/<id>.pdf, with resume and rename enabled. The
	 * callback is registered after get() starts, and its result drives the toast and the PDF load.
	 */
	public void loadfile(String url) {
		final DownloadCallback callback = new DownloadCallback(this);
		RequestParams params = new RequestParams(url);
		params.setAutoResume(true);
		params.setAutoRename(true);
		params.setSaveFilePath(Environment.getExternalStorageDirectory()
				+ File.separator + "downloadteacher" + File.separator + id
				+ ".pdf");
		params.setCancelFast(true);
		final Callback.Cancelable cancelable = x.http().get(params, callback);
		callback.setReturnData(new DownloadCallback.ReturnData() {

			@Override
			public void data(File file) {
				if (file != null) {
					ToastUtil.popupMessage("下载成功");
					// The viewer opens at page 1 with a minimap and swipe paging enabled.
					pdfview.fromFile(file).defaultPage(1).showMinimap(true)
							.enableSwipe(true).load();
				} else {
					ToastUtil.popupMessage("下载失败!");
				}
			}

			@Override
			public void dailogDismiss() {
				// Closing the download dialog cancels the running request through the Cancelable
				// returned by get().
				cancelable.cancel();
			}

		});
	}
}
