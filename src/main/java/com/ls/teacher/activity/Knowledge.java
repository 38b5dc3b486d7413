/*
 * Hosts a six-tab resource screen inside one frame. Fragments are swapped with hide and show, so
 * each tab's fragment is built on its first visit and reused afterwards. onCreate reads course,
 * chapter, class and type values from the intent into fields, some of them static, and then opens
 * tab 1; each fragment is given this activity in its constructor. navClick moves the selected
 * state between bottom tab views and records navSelectIndex. moreClick uses that index to route
 * the title bar's more button either to the share popup (tab 1) or to the current tab's fragment.
 * Share results come back through a listener that toasts on the UI thread and forwards errors to a
 * handler.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.ClassinfoEntity;
import com.ls.study.fragment.CoursewareFragment;
import com.ls.study.fragment.ExercisesFragment;
import com.ls.study.fragment.KnowLedgeFragment;
import com.ls.study.fragment.PictureFragment;
import com.ls.study.fragment.VedioFragment;
import com.ls.study.fragment.WeikeFragment;
import com.ls.study.util.CacheUtils;
import com.ls.study.util.OtherProUtil;
import com.ls.study.util.SysApplication;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;

import java.util.HashMap;

/**
 * 知识资源界面
 */
public class Knowledge extends FragmentActivity {
	/**
	 * Starts at 1 to match the tab opened in onCreate. Tab tags 1 to 6 map to knowledge,
	 * courseware, micro-lesson, picture, video and exercises.
	 */
	private int navSelectIndex=1;
	/**
	 * Built on the first share click and kept, so later clicks reuse the same popup.
	 */
	private PopupWindow popupWindow;
	private Button moreBtn,moreBtn2;
	private TextView nav_title;
	/**
	 * Static, so it is shared by every instance, and each onCreate overwrites it with the latest
	 * intent's value.
	 */
	public static String types;
	//知识讲解 home 课件 coursware 微课 weike 图片 Picture 视频 video 习题 exercises
	public View nav_bottom,Courseware,Picture,TinyCoursware,Video,Questions;
	/**
	 * Set in onCreate before setTableSelection(1), which needs it to open a transaction.
	 */
	private FragmentManager fragmentManager;
	//知识讲解 home 课件 coursware 微课 weike 图片 Picture 视频 video 习题 exercises
    private KnowLedgeFragment ledgeFragment;
    /**
     * Each fragment field stays null until its tab is first opened; hideFragments and moreClick
     * rely on that.
     */
    private CoursewareFragment coursewareFragment;
    private PictureFragment pictureFragment;
    private VedioFragment vedioFragment;
    private WeikeFragment weikeFragment;
    private ExercisesFragment exercisesFragment;
    private ClassinfoEntity classinfoEntity;
    public String courseid;
    /**
     * Can become null when the intent has extras but no chapterid key, because getStringExtra
     * returns null for a missing key.
     */
    public String chapterid="";
    /**
     * Only the value "2" matters here: it makes tabs 2 to 6 show the second title button with the
     * edit icon.
     */
    public String type="";
    public static  String classid;
    private XUtilHttp http=XUtilHttp.getIntenter();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SysApplication.getInstance().addActivity(this);
		// The fragments are built again below from the intent, not restored from the saved state
		super.onCreate(null);
		setContentView(R.layout.knowledge);
		types=getIntent().getStringExtra("types");
		fragmentManager = getSupportFragmentManager();
		// The first tab view starts as the selected one; navClick later deselects whatever view
		// this field holds.
		nav_bottom=findViewById(R.id.item1);
		nav_bottom.setSelected(true);
		nav_title=(TextView)findViewById(R.id.nav_title);
		moreBtn=(Button)findViewById(R.id.nav_more);
		moreBtn.setVisibility(View.VISIBLE);
		moreBtn2=(Button)findViewById(R.id.nav_more2);	
		Courseware=findViewById(R.id.Courseware);
		Picture=findViewById(R.id.Picture);
		TinyCoursware=findViewById(R.id.TinyCoursware);
		Video=findViewById(R.id.Video);
		Questions=findViewById(R.id.Questions);
		Intent intent=getIntent();
		// The same extras check guards both the id fields and classid. A missing key inside
		// existing extras still yields null, not "".
		if (getIntent().getExtras()!=null) {
			courseid=intent.getStringExtra("courseid");
			chapterid=intent.getStringExtra("chapterid");
		}	
		else {
			courseid="";
			chapterid="";
		}
		   
		// Overwritten only when the key exists, so type keeps "" otherwise.
		if (intent.hasExtra("type")) {
			type=intent.getStringExtra("type");
		}
		if (getIntent().getExtras()!=null) {
			classid=getIntent().getExtras().getString("classid");
		}
		else {
			classid="";
			
		}
		
		
		// Opens the knowledge tab, which creates and adds KnowLedgeFragment on this first call.
		setTableSelection(1);
	}
	/**
	 * 获取一些在该界面使用较多的数据
	 */
	private void getData() {
		// The first row holds the request name and the following rows hold key/value pairs, the
		// same shape as the other requests in these activities.
		String[][] param={{"classinfo"},{"classid",classid}};
		http.addDialogSend(this, param, new SuceessValue() {
			
			@Override
			public void returnSuceess(String data) {
			// A null reply leaves classinfoEntity unset and writes nothing to the cache.
			if (data!=null) {
				Log.i("data***", data);
				classinfoEntity = new Gson().fromJson(data,ClassinfoEntity.class);
				Log.i("data***classinfoEntity", classinfoEntity.toString());
				Log.i("data***grade", classinfoEntity.getGrade());	
				// The course id comes from the reply, while the chapter key is written with a
				// fixed value.
				CacheUtils.putString(Knowledge.this, "knowledge_courseid", classinfoEntity.getCourseid());
				CacheUtils.putString(Knowledge.this, "knowledge_chapterid", "00671927-f162-4f8a-bad5-15f5dd0b3ef5");
			}
				
			}
		});
		
	}
	
	public void moreClick(View view) {
		// Tab 1 opens the share popup, and tabs 2 to 6 delegate to their fragment. That fragment
		// is non-null because navClick always builds it via setTableSelection before
		// navSelectIndex can point at it.
		switch (navSelectIndex) {
		case 1:
			peopleClick(view);
			break;
		case 2:
			coursewareFragment.moreClick(view);
			break;
		case 3:
			weikeFragment.moreClick(view);
			break;
		case 4:
			pictureFragment.moreClick(view);
			break;
		case 5:
			vedioFragment.moreClick(view);
			break;
		case 6:
			exercisesFragment.moreClick(view);
			break;
		default:
			break;
		}

	}
	
	/**
	 * 知识讲解界面分享弹窗
	 * @param view
	 */

	private void peopleClick(View view) {
		// Inflated once; later calls only show it again at the bottom of the screen.
		if (popupWindow==null) {
			View popView=getLayoutInflater().inflate(R.layout.knowledge_share_pop, null);
			 // The true argument makes the popup focusable; together with the background drawable
			 // set below, touching outside it dismisses it.
			 popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,true);  
		     popupWindow.setTouchable(true);  
		     popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		     popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		}
		 popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);		
	}
	
	public void popClick(View v){ 
		// The tag must parse as an integer, or parseInt throws. Tag 0 closes the popup, tags 1 to
		// 4 start a share and leave the popup open, and other numbers do nothing.
		int position = Integer.parseInt(v.getTag().toString());
		switch (position) {
		case 0:
			popupWindow.dismiss();
			break;
		case 1:
			this.showShare(WechatMoments.NAME);
			break;
		case 2:
			this.showShare(Wechat.NAME);
			break;
		case 3:
			this.showShare(QQ.NAME);
			break;
		case 4:
			this.showShare(QZone.NAME);
			break;

		default:
			break;
		}
	}
	/**
	 * 各个界面的分享统一处理
	 * @param platform
	 */
	private void showShare(String platform) {
		// Every platform branch below builds the shared text as this label, a space, then the
		// link.
		String text="易学汇";
        String imageUrl="http://www.share.example/";
		Platform sharePlatform = ShareSDK.getPlatform(this, platform);
		sharePlatform.SSOSetting(true);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		// popClick passes only these four names, so the final else branch, which sets a title
		// instead of text, is reached only by other callers.
		if (platform.equals(WechatMoments.NAME)) {
			sp.setText(text+" "+imageUrl);
		}else if(platform.equals(Wechat.NAME)){
			sp.setText(text+" "+imageUrl);
		}else if (platform.equals(QQ.NAME)) {
			sp.setText(text+" "+imageUrl);
			// Only the QQ and QZone branches also attach the link as the share URL.
			sp.setUrl(imageUrl);
		}else if(platform.equals(QZone.NAME)){
			sp.setText(text+" "+imageUrl);
			sp.setUrl(imageUrl);
		}else {
			sp.setTitle(text);
			sp.setUrl(imageUrl);
		}							
		// Because callbacks may arrive off the main thread, toasts go through showMessage and
		// error details go through the handler.
		sharePlatform.setPlatformActionListener(new PlatformActionListener() {
								
			public void onError(Platform platform, int action, Throwable t) {
				showMessage("分享失败");// 分享失败	
				// 打印错误代码
				System.out.println(t);
				// what 0 marks a share failure, and obj carries the throwable for the handler to
				// inspect.
				Message msg = new Message();
				msg.obj = t;
				msg.what = 0;
				handler.sendMessage(msg);
			}							
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				showMessage("分享成功");// 分享成功	
			}						
			public void onCancel(Platform platform, int action) {
				showMessage("分享已取消");// 取消分享							
			}
		});
		sharePlatform.share(sp);		
	}
	
	/**
	 * Matches the failure by the exception's simple class name. Only the three listed names add
	 * the install hint; any other error shows just the earlier failure toast.
	 */
	private Handler handler = new Handler(){         //分享失败处理
	    public void handleMessage(Message msg) { 
	        switch (msg.what) {     
	        case 0:
	        	Object error = msg.obj;	        	
	        	String expName = error.getClass().getSimpleName();
	            if ("WechatClientNotExistException".equals(expName)    
	                    || "WechatTimelineNotSupportedException".equals(expName)    
	                    || "WechatFavoriteNotSupportedException".equals(expName)) {   
	            	ToastUtil.popupMessage("您没有安装微信，或者安装微信版本过低");	   
	            }      
		            break;
			default:
				break;
			}      
		}   
	};
	
	/**
	 * Wraps the toast in runOnUiThread so it can be called from any thread, such as the share
	 * callbacks.
	 */
	private void showMessage(final String msg){
		runOnUiThread(new Runnable() {			
			public void run() {
				ToastUtil.popupMessage(msg);	
			}
		});
		
	}
	/**
	 * 点击底部tab切换Fragment并替换标题中的内容，即使Fragment中有相同的按钮也无影响
	 * @param view
	 */
	
	public void navClick(View view) {
		// The clicked view's tag gives the tab index, for example "3" for micro-lessons. It is
		// stored first so moreClick routes correctly afterwards.
		int index=Integer.parseInt(view.getTag().toString());
		navSelectIndex=index;
		nav_bottom.setSelected(false);
		view.setSelected(true);
		setTableSelection(index);
		// Remembered last, so the next click deselects this view.
		nav_bottom=view;
	}
	/**
	 * 切换Fragmen之前先隐藏
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Null checks skip tabs never opened. Hiding everything first means only the chosen
		// fragment stays visible.
		if (ledgeFragment!=null) {
			transaction.hide(ledgeFragment);
		}
		if (coursewareFragment!=null) {
			transaction.hide(coursewareFragment);
		}
		if (exercisesFragment!=null) {
			transaction.hide(exercisesFragment);
		}
		if (weikeFragment!=null) {
			transaction.hide(weikeFragment);
		}
		if (pictureFragment!=null) {
			transaction.hide(pictureFragment);
		}
		if (vedioFragment!=null) {
			transaction.hide(vedioFragment);
		}
	}
	/**
	 * Runs one transaction: hide all fragments, then add the chosen one if new or show it if it
	 * already exists, then commit. For example, the first visit to tab 3 adds WeikeFragment, and a
	 * second visit only shows it, keeping its state. An index outside 1 to 6 hides everything and
	 * leaves the frame empty.
	 */
	private void setTableSelection(int index) {
		//获取当前FragmentManager实例并开启事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		//隐藏所有Fragment
		hideFragments(transaction);
		switch (index) {
		case 1://首页
			//fragment替换成首页
			setMoreBtn("知识讲解", R.drawable.head_icon_share, 0);
			if (ledgeFragment==null) {
				ledgeFragment=new KnowLedgeFragment(Knowledge.this);
				transaction.add(R.id.main_frame, ledgeFragment);
			}else {
				transaction.show(ledgeFragment);
			}
			break;
		case 2://课件
			// "2".equals avoids a null type.
			if ("2".equals(type)) {
				setMoreBtn("课件",R.drawable.head_icon_serch,R.drawable.head_icon_edit);
			}else{
				setMoreBtn("课件",R.drawable.head_icon_serch,0);
			}
			
			if (coursewareFragment==null) {
				coursewareFragment=new CoursewareFragment(Knowledge.this);
				transaction.add(R.id.main_frame, coursewareFragment);
			}else {
				transaction.show(coursewareFragment);				
			}
			break;
		case 3://微课
			if ("2".equals(type)) {
				setMoreBtn("微课",R.drawable.head_icon_serch,R.drawable.head_icon_edit);
			}else{
				setMoreBtn("微课",R.drawable.head_icon_serch,0);
			}
			if (weikeFragment==null) {
				weikeFragment=new WeikeFragment(Knowledge.this);
				transaction.add(R.id.main_frame, weikeFragment);
			}else {
				transaction.show(weikeFragment);				
			}
			break;
		case 4://图片
			if ("2".equals(type)) {
				setMoreBtn("图片",R.drawable.head_icon_serch,R.drawable.head_icon_edit);
			}else{
				setMoreBtn("图片",R.drawable.head_icon_serch,0);
			}
			if (pictureFragment==null) {
				pictureFragment=new PictureFragment(Knowledge.this);
				transaction.add(R.id.main_frame, pictureFragment);
			}else {
				transaction.show(pictureFragment);				
			}
			break;
		case 5://视频
			if ("2".equals(type)) {
				setMoreBtn("视频",R.drawable.head_icon_serch,R.drawable.head_icon_edit);
			}else{
				setMoreBtn("视频",R.drawable.head_icon_serch,0);
			}
			if (vedioFragment==null) {
				vedioFragment=new VedioFragment(Knowledge.this);
				transaction.add(R.id.main_frame, vedioFragment);
			}else {
				transaction.show(vedioFragment);				
			}
			break;
		case 6://习题
			if ("2".equals(type)) {
				setMoreBtn("习题",R.drawable.head_icon_serch,R.drawable.head_icon_edit);
			}else{
				setMoreBtn("习题",R.drawable.head_icon_serch,0);
			}
			if (exercisesFragment==null) {
				exercisesFragment=new ExercisesFragment(Knowledge.this);
				transaction.add(R.id.main_frame, exercisesFragment);
			}else {
				transaction.show(exercisesFragment);				
			}
			break;

		default:
			break;
		}
		// Without this commit, none of the hide, show or add steps would take effect.
		transaction.commit();
	}
	
	/**
	 * Sets the title and the first button's icon. An img2 of 0 hides the second button, and any
	 * other value shows it with that icon.
	 */
	private void setMoreBtn(String title,int img,int img2){
		nav_title.setText(title);
		OtherProUtil.setViewRightImg(moreBtn, img);
		if (img2==0) {
			moreBtn2.setVisibility(View.GONE);
		}else {
			moreBtn2.setVisibility(View.VISIBLE);
			OtherProUtil.setViewRightImg(moreBtn2, img2);
		}
	}
	
	public void backClick(View view) {
		this.finish();
	}

}
