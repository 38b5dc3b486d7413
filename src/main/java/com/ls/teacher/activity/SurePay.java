/*
 * Shows a confirmation screen for buying one course and starts payment through the PayTask SDK. On
 * creation it reads the course id from the launching intent and sends a "paycomfirm" request for
 * the stored user and that course. It keeps the parsed reply in paycomfirmEntity and fills the
 * title, subject, material and price labels from it. When the first payment button is selected,
 * pay builds a quoted key/value order string from that entity plus its server-supplied signature.
 * PayTask runs on a worker thread, and its result reaches mHandler on the main thread, where
 * status "9000" calls PaySuccess to report the payment back to the server.
 */
package com.ls.teacher.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.ls.study.alipay.PayResult;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.PaycomfirmEntity;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.XUtilHttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class SurePay extends AllNav {
	private TextView title;
	private TextView author,price,cb;
	private Button zfb,wx;
	private Button submit;
	/**
	 * Shared helper instances; xml supplies the stored "UserId" that both server requests send.
	 */
	private SharedPreXML xml=SharedPreXML.getIntenter();
	private XUtilHttp http=XUtilHttp.getIntenter();
	/**
	 * Sent unchanged in both the detail request and the success report.
	 */
	private String courseid;
	/**
	 * Null until the detail request returns; pay and PaySuccess read the course name, price, trade
	 * number and signature from it.
	 */
	PaycomfirmEntity paycomfirmEntity;
	ArrayList<HashMap<String, String>> li; 
	
	/**
	 * 支付宝的参数
	 */
	// 商户PID
	  public static String PARTNER = "PARTNER_ID_PLACEHOLDER";
	//商户收款帐号
	public static final String SELLER = "seller@shop.example";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView1(R.layout.sure_pay, "确认支付");
		// getExtras returns null when the intent was started without extras, so that case falls
		// back to an empty id.
		if(getIntent().getExtras() != null){
			courseid=getIntent().getExtras().getString("courseid");
		}else{
			courseid="";
		}
		// Views must be bound before initContent selects a button and before the reply callback in
		// initData writes into them.
		initView();
		initContent();
		initData();
	}
	private void initContent() {
		// Default payment choice: mainClick only starts a payment while this button is selected.
		zfb.setSelected(true);
	}
	private void initView() {
		title=(TextView) findViewById(R.id.title);
		author=(TextView) findViewById(R.id.author);
		cb=(TextView) findViewById(R.id.cb);
		price=(TextView) findViewById(R.id.price);
		zfb=(Button) findViewById(R.id.zfb);
		wx=(Button) findViewById(R.id.wx);
		submit=(Button) findViewById(R.id.submit);
	}
	private void initData() {
		//这是向后台发送请求的courseid
		Log.i("SurePaycourseid***", courseid);
		Log.i("userid***", xml.getString("UserId"));
		// The first row names the request, and each later row is a key/value pair; type is always
		// sent as "1".
		String[][] param={{"paycomfirm"},{"userid",xml.getString("UserId")},{"courseid",courseid},{"type","1"}};
		http.addDialogSend(this, param, new SuceessValue() {
			
			@Override
			public void returnSuceess(String data) {
				if(data!=null){
					Log.i("Surepay_data***", data);
					paycomfirmEntity=new Gson().fromJson(data, PaycomfirmEntity.class);
					Log.i("解析的数据************", paycomfirmEntity.getCoursename()+"");
					title.setText(paycomfirmEntity.getCoursename());
					author.setText("学科："+paycomfirmEntity.getSubject());
					cb.setText("配套教材："+paycomfirmEntity.getProp());
					// Price is shown exactly as returned; for example, "9.9" displays as "9.9元"
					// and the button reads "去支付（9.9）元".
					price.setText(paycomfirmEntity.getPrice()+"元");
					submit.setText("去支付（"+paycomfirmEntity.getPrice()+"）元");
				}
			}
		});
	}
	/**
	 * Clears both buttons and then selects the clicked view, so the two buttons behave as a
	 * single-choice group. Its public single-View signature is the form that android:onClick
	 * layout bindings require.
	 */
	public void zfClick(View v){
		zfb.setSelected(false);
		wx.setSelected(false);
		v.setSelected(true);
	}
	public void mainClick(View v){
		// With the other button selected, this handler does nothing.
		if(zfb.isSelected()){
			pay(zfb);
		}
	}
	
	/**
	 * All order fields come from the server reply; this method only assembles them, appends the
	 * URL-encoded signature and the sign type, and hands the string to the SDK.
	 */
	public void pay(View v) {
		String orderInfo = getOrderInfo(paycomfirmEntity.getCoursename(),paycomfirmEntity.getPrice(),paycomfirmEntity.getOut_trade_no());
		Log.i("***********orderInfo", "" + orderInfo);
		String sign=paycomfirmEntity.getSign();
		Log.i("***********sign", "" + sign);
		try {
			/**
			 * 仅需对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
			Log.i("***********做URL编码的sign", "" + sign);
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, sign keeps its raw value and payment still proceeds.
			e.printStackTrace();
		}
		/**
		 * 完整的符合支付宝参数规范的订单信息
		 */
		String payInfo = orderInfo + "&sign=\"" +sign + "\"&"
				+ getSignType();
		Log.i("***********payInfo", "" + payInfo);
		// The SDK call runs off the main thread, and its result string is handed back by message
		// so that UI work happens in mHandler.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(SurePay.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);

				// what tags the message for handleMessage, and obj carries the raw result string
				// that PayResult parses.
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	/**
	 * 获取SDK版本号
	 */
	public void getSDKVersion() {
		// Creates a PayTask only to show the SDK version in a toast.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Message code shared by the pay thread and mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;

	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(SurePay.this, "支付成功", Toast.LENGTH_SHORT).show();
					// Only this branch reports the payment to the server; the pending and failure
					// branches only show a toast.
					PaySuccess();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(SurePay.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(SurePay.this, "支付失败", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getOrderInfo(String subject, String price,String out_trade_no) {
		// 签约合作者身份ID
		String orderInfo = "service=\"mobile.securitypay.pay\"";
		orderInfo += "&partner=\"PARTNER_ID_PLACEHOLDER\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&notify_url=\"http://notify.msp.hk/notify.htm\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";
		// 商品名称
		orderInfo += "&subject=\"" + subject + "\"";

		// 支付类型
		orderInfo += "&payment_type=\"1\"";

		// 卖家支付宝账号
		orderInfo += "&seller_id=\"" + SELLER + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		return orderInfo;
	}
	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		// Appended last in pay, after the sign pair and its trailing "&".
		return "sign_type=\"RSA\"";
	}
	
	/**
	 * Sends the user and course ids plus the price and trade number from paycomfirmEntity; the
	 * reply is only logged.
	 */
	private void PaySuccess(){
		String[][] param={{"paymoney"},{"userid",xml.getString("UserId")},{"courseid",courseid},{"price",paycomfirmEntity.getPrice()},{"orderid",paycomfirmEntity.getOut_trade_no()}};
		http.addSend(param, new SuceessValue() {
			
			@Override
			public void returnSuceess(String data) {
				Log.i("支付成功后后台回调成功", data);
				
			}
		});
	}
}
