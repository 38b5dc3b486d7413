/*
 * Drives a progress dialog for an xUtils file download and hands the outcome to a ReturnData
 * listener. onWaiting creates the dialog and onLoading rewrites its message with the percent.
 * Success or error dismiss it and pass the file, or null, to ReturnData.data; cancelling the
 * dialog calls dailogDismiss instead.
 */
package com.ls.study.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

import org.xutils.common.Callback;

public class DownloadCallback implements Callback.ProgressCallback<File> {
	
	/**
	 * Created only in onWaiting, so onLoading relies on that callback having come first.
	 */
	private ProgressDialog dialog;
	private Context context;
	private ReturnData rdata;
	public DownloadCallback(Context context){
		this.context=context;
	}
	
	@Override
	public void onSuccess(File file) {
		// 完成下载 关闭dialog
		closeDialog(file);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) { 
		// 加载失败,返回null并关闭dialog
		ToastUtil.popupMessage("加载失败!");
		closeDialog(null);
	}

	@Override
	public void onCancelled(CancelledException e) {

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onWaiting() {
		// Indeterminate and cancelable by the user; the cancel listener only notifies ReturnData
		// and does not cancel the request itself.
		dialog = ProgressDialog.show(context, null, "正在加载...", false, true,new DialogInterface.OnCancelListener() { 
			@Override
			public void onCancel(DialogInterface dialog) {
				if (rdata != null) 
					rdata.dailogDismiss();
			} 
		});
	}

	@Override
	public void onStarted() {

	}

	/**
	 * Percent is current*100/total in long arithmetic, e.g. 512 of 2048 bytes shows 25. With no
	 * total (0) the message is left as it is.
	 */
	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
		// 加载进度
		if (total > 0)
			dialog.setMessage("正在加载" + (int) (current * 100 / total));

	}

	private void closeDialog(File file) {
		if (dialog != null)
			dialog.dismiss();
		// setReturnData must have been called before success or error arrive, since the listener
		// is used here without a check.
		rdata.data(file);
	}
	
	public void setReturnData(ReturnData rdata){
		this.rdata=rdata;
	}

	public interface ReturnData { 
		void data(File file);

		void dailogDismiss();
	}
}
