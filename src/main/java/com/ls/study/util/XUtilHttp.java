/*
 * Shared singleton that posts form parameters to Confign.url plus a path through xUtils and
 * reports the outcome to a SuceessValue callback. The addDialogSend family shows a ProgressDialog
 * and reads a status/result/errorMsg envelope. The addSend family shows no dialog and either
 * extracts the result field (type 0) or passes the raw body (type 1). In both families the path is
 * either the url argument or, when that is null, param[0][0].
 */
package com.ls.study.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.teacher.activity.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Shared instance. addSend keeps only the latest cancelable; each dialog request holds its own
 * dialog and request, so it closes its own dialog and a cancelled dialog cancels its own request.
 */
public class XUtilHttp {
	private static final XUtilHttp xUtilHttp = new XUtilHttp();
	private Callback.Cancelable cancelable;
	public static XUtilHttp getIntenter() {
		return xUtilHttp;
	}
	
	/**
	 * No url, so the path comes from param[0][0]; the dialog has no title, shows Loading...,
	 * cannot be cancelled, and errors leave the activity open.
	 */
	public ProgressDialog addDialogSend(Activity context, String[][] param,SuceessValue suValue) {
		return addDialogSend(context, null, param, null, "Loading...", false, false, suValue);
	}
	/**
	 * No activity is passed, so no dialog appears and errors never finish a screen.
	 */
	public ProgressDialog addDialogSend(String url, String[][]param,SuceessValue suValue) {
		return addDialogSend(null, url, param, null, "Loading...", false, false, suValue);
	}
	/**
	 * Passes the cancel flag through and sets isFinish, so an error or a user cancel finishes the
	 * activity.
	 */
	public ProgressDialog addDialogSend(Activity context, String url, String[][]param,String msg, boolean cancel,SuceessValue suValue){
		return addDialogSend(context, url,param, null, msg, cancel, true,suValue);
	}

	
	/**
	 * 有进度条的提交
	 * @param context 上下文
	 * @param url 地址，为null时取param[0][0]
	 * @param param 参数
	 * @param title 标题
	 * @param message 内容
	 * @param cancel 是否可取消
	 * @param isFinish 取消或出错时是否关闭界面
	 * @param suValue 返回数据
	 * @return 
	 */
	public ProgressDialog addDialogSend(final Activity context, String url,final String[][]param,
			String title, String message, boolean cancel, final boolean isFinish, final SuceessValue suValue) {
		int start=0;
		// With a null url, row 0 supplies the path and body parameters start at row 1; e.g.
		// {{"login"},{"name","a"}} posts name=a to Confign.url + "login".
		if( url==null){
			start=1;
			url=param[0][0];
		}
		ToastUtil.tomLog("url="+ Confign.url+ url);
		// A one-element array lets the cancel listener, created before the request exists, reach
		// the Cancelable assigned below; a captured local variable could not be reassigned.
		final Callback.Cancelable[] request = new Callback.Cancelable[1];
		// Without an activity no dialog is shown.
		final ProgressDialog dialog = context == null ? null : ProgressDialog.show(context, title, message, false, cancel,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancels only this call's request, then closes the activity when isFinish
						// is set.
						request[0].cancel();
						if(isFinish)
						context.finish();
						
					} 
				});   
		// Base URL and path are concatenated as is, with no separator added.
		RequestParams params  = new RequestParams(
				Confign.url + url);
		if (param != null)
			for (int i = start; i < param.length; i++)
				params.addBodyParameter(param[i][0], param[i][1]);
		    request[0]=x.http().post(params,
					new Callback.CommonCallback<String>() {

						@Override
						public void onCancelled(CancelledException cex) {

						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							// The callback receives null before the dialog is dismissed; a host
							// lookup failure also shows the net_long message.
							suValue.returnSuceess(null);
							if (dialog != null) dialog.dismiss();
							ToastUtil.tomLog("=============error===========");
							ToastUtil.tomLog(String.valueOf(ex.getMessage()));
							if(String.valueOf(ex.getMessage()).contains("No address associated with hostname"))
								ToastUtil.popupMessage(x.app(),ToastUtil.xmlString(R.string. net_long));	
							if(isFinish)
							context.finish();
						}

						@Override
						public void onFinished() {

						}

						@Override
						
						public void onSuccess(String result) {
							Log.i("******onSuccess*","onSuccess") ;	 
							if (dialog != null) dialog.dismiss();
							ToastUtil.tomLog("=========result==========");
							ToastUtil.tomLog(result) ;	
							// With no callback or an empty body nothing is delivered, though the
							// dialog has already been dismissed.
							if (suValue != null &&!"".equals(result)){
								Log.i("******suValue!=null && !.equals(result)*","suValue!=null && !.equals(result)") ;		
								try {
									JSONObject object=new JSONObject(result);
									// status true delivers the result string, or 1 when absent,
									// e.g. {"status":true} gives "1"; status false shows errorMsg
									// and delivers null; a missing status key throws and ends in
									// the catch below.
									if(object.getBoolean("status")){
										if(object.has("result"))
											suValue.returnSuceess(object.getString("result"));
										else
											suValue.returnSuceess("1");
									}else{
										ToastUtil.popupMessage(x.app(), object.getString("errorMsg"));
										suValue.returnSuceess(null);
									}
								} catch (JSONException e) {
									// Any JSON error delivers null and shows the json_wrong
									// message.
									suValue.returnSuceess(null);
									e.printStackTrace();
									ToastUtil.popupMessage(x.app(), ToastUtil.xmlString(R.string. json_wrong));	
								}
							}
						}
					});
		return dialog;
	}
	
	/**
	 * 无进度条的提交
	 * @param url 地址 
	 * @param param 参数
	 * @param type 返回类型 0-解析后返回 1-不解析后返回
	 * @param suValue 返回数据
	 * @return 
	 */
	public Callback.Cancelable addSend( String url, String[][]param,int type,SuceessValue suValue) {
		// No activity and isFinish false, so errors never close a screen.
		return addSend(null, url, param, type,false, suValue);
	}
	
	/**
	 * 无进度条的提交	
	 * @param url 地址
	 * @param param 参数
	 * @param suValue 返回数据
	 * @return 
	 */
	public Callback.Cancelable addSend(String url,String[][]param,SuceessValue suValue) {
		// Type 0: the result field is extracted before delivery.
		return addSend(url, param,0, suValue);
	}
	/**
	 * 无进度条的提交	
	 * @param param 参数，param[0][0]为地址
	 * @param suValue 返回数据
	 * @return 
	 */ 
	public Callback.Cancelable addSend(String[][]param,SuceessValue suValue) {
		// With url null, param[0][0] is the path and row 0 is not sent as a body parameter.
		return addSend(null, param, suValue);
	}
	
	@SuppressWarnings("unused")
	public Callback.Cancelable addAllSend(String[][]param,SuceessValue suValue) {
		// Type 1: the raw response body is delivered unparsed, with the path taken from
		// param[0][0].
		return addSend(null, param,1, suValue);
	}
	
	
	/**
	 * 发送         
	 * @param context 上下文
	 * @param url 地址
	 * @param param 参数
	 * @param type 返回类型 0-解析后返回 1-不解析后返回
	 * @param isFinish 出错时是否关闭界面
	 * @param suValue 返回数据
	 * @return
	 */
	public Callback.Cancelable addSend(final Activity context, String url,
			final String[][] param,final int type,final boolean isFinish, final SuceessValue suValue) {
		int start=0;
		if( url==null){
			start=1;
			url=param[0][0];
		}
		ToastUtil.tomLog("url="+ Confign.url+ url);
		Log.i("**********url","url="+ Confign.url+ url);
		RequestParams params  = new RequestParams(
				Confign.url + url);
		if (param != null)
			for (int i = start; i < param.length; i++)
				params.addBodyParameter(param[i][0], param[i][1]);
		    // Stored in the shared field, replacing any earlier request's handle, and also
		    // returned to the caller.
		    cancelable=x.http().post(params,
					new Callback.CommonCallback<String>() {

						@Override
						public void onCancelled(CancelledException cex) {

						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							Log.i("**********onError","onError") ;	
							Log.i("*******onError",String.valueOf(ex.getMessage())) ;	
							// The callback receives null first; a host lookup failure then shows
							// the net_long message.
							suValue.returnSuceess(null);
							ToastUtil.tomLog("=============error===========");
							ToastUtil.tomLog(String.valueOf(ex.getMessage()));
							if(String.valueOf(ex.getMessage()).contains("No address associated with hostname"))
								ToastUtil.popupMessage(x.app(),ToastUtil.xmlString(R.string.net_long));	
							if(isFinish)
							context.finish();
						}

						@Override
						public void onFinished() {

						}

						@Override
						public void onSuccess(String result) {
							ToastUtil.tomLog("=========result==========");
							ToastUtil.tomLog(result) ;	
							
							if (suValue != null){
								try {
								// Type 1 delivers the raw body; type 0 delivers the result field's
								// string if present and null otherwise, e.g. {"result":"ok"} gives
								// "ok" and {"status":true} gives null; any other type delivers
								// nothing.
								if(type==1)
									suValue.returnSuceess(result);
								else if(type==0){
										JSONObject object=new JSONObject(result);
										if(object.has("result")){
											if(object.has("result"))
												suValue.returnSuceess(object.getString("result"));
											else
												suValue.returnSuceess("1");
											}
										else
											suValue.returnSuceess(null);
									}
								} catch (JSONException e) {
									// A body that is not a JSON object shows the json_wrong
									// message and delivers null.
									Log.i("*******JSONException","JSONException") ;	
									ToastUtil.popupMessage(x.app(), ToastUtil.xmlString(R.string. json_wrong));	
									e.printStackTrace();
									suValue.returnSuceess(null);
								}
							}
						}
					});
		     return cancelable;
	}
	
	
	
}
