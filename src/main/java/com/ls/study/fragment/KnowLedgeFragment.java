/*
 * Shows a knowledge point's detail page in a web view, with bottom buttons that open chapter or
 * comment child fragments in a frame or start WriteInfoActivity. know, a Knowledge object,
 * supplies the course, chapter and class ids and holds the resource views whose visibility this
 * fragment sets from server counts. onCreateView wires the buttons and calls getData, which sends
 * the detail request and the isExist count request together. The pop button and hideBottomNav
 * close the frame and clear button selection, while setTableSelection creates each child fragment
 * once and afterwards only hides and shows it.
 */
package com.ls.study.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.XUtilHttp;
import com.ls.study.view.MyWebView;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.WriteInfoActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ClickableViewAccessibility")
public class KnowLedgeFragment extends Fragment implements View.OnClickListener {

	private MyWebView webview;
	private Button item1;
	private Button item2;
	private Button item3;
	private Button pop;
	private FrameLayout bottomFrame;// 儿子碎片布局
	/**
	 * The detail request goes through this helper, while isExist posts through xUtils directly.
	 */
	private XUtilHttp http = XUtilHttp.getIntenter();
	private FragmentManager fragmentManager;
	private ChapterFragment1 chapterFragment;
	private CommentFragment commentFragment;
	private SharedPreXML xml = SharedPreXML.getIntenter();
	public Knowledge know;// 传过来的数据

	/**
	 * knows must be non-null, because onCreateView reads its type and getData its ids.
	 */
	public KnowLedgeFragment(Knowledge knows) {
		this.know = knows;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.knowledge_frm, null);
		item1 = (Button) layout.findViewById(R.id.item1);
		item2 = (Button) layout.findViewById(R.id.item2);
		item3 = (Button) layout.findViewById(R.id.item3);
		// type "1" hides all three bottom buttons, "2" hides only item3, and any other value keeps
		// all three.
		if ("1".equals(know.type)) {
			item2.setVisibility(View.GONE);
			item3.setVisibility(View.GONE);
			item1.setVisibility(View.GONE);
		}else if("2".equals(know.type)){
			item3.setVisibility(View.GONE);
		}
		pop = (Button) layout.findViewById(R.id.pop);
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		bottomFrame = (FrameLayout) layout.findViewById(R.id.frame);
		webview = (MyWebView) layout.findViewById(R.id.webView);
		// Clicking pop closes the frame only while it is visible; pop itself is shown by onClick
		// and hidden by hideBottomNav.
		pop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bottomFrame.getVisibility() == View.VISIBLE) {
					hideBottomNav();
				}
			}
		});
		// A child fragment manager, so the chapter and comment fragments are nested inside this
		// fragment rather than the activity.
		fragmentManager = getChildFragmentManager();
		// Loading starts here, once for each view creation.
		getData();
		return layout;
	}

	/**
	 * 请求数据
	 */
	public void getData() {// 请求数据
		String[][] param = { { "getbkdetails" }, { "courseid", know.courseid },
				{ "chapterid", know.chapterid } };
		// Two requests start together: the detail HTML behind a progress dialog, and isExist,
		// which decides which views in Knowledge are shown. Either may finish first.
		http.addDialogSend(getActivity(), param, new SuceessValue() {

			@Override
			public void returnSuceess(String result) {// 成功执行
				if (result != null) {
					try {
						JSONObject obj = new JSONObject(result);
						// A reply without "content" throws JSONException, which is caught and
						// leaves the web view unchanged; empty base and history URLs are passed.
						webview.loadDataWithBaseURL("", obj.getString("content"),
								"text/html", "UTF-8", "");
						// Returning true consumes the long press, so the web view's default
						// long-press handling, such as text selection, does not run.
						webview.setOnLongClickListener(new View.OnLongClickListener() {
							@Override
							public boolean onLongClick(View view) {
								return true;
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

		isExist(know.chapterid);

	}

	private void isExist(String chapterid) {// 请求数据

		// A separate POST to getStructureDetaiSum, with the saved user id and the chapter id sent
		// as resid.
		RequestParams params = new RequestParams(Confign.url
				+ "getStructureDetaiSum");
		params.addBodyParameter("userid", xml.getString("UserId"));
		params.addBodyParameter("resid", chapterid);
		x.http().post(params, new Callback.CommonCallback<String>() {

			// Cancel, error and finish are ignored, so on failure the Knowledge views keep
			// whatever visibility they had.
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// The reply is an object whose result field holds the array text, and result
					// is reused for that inner string.
					result = json.getString("result");
					List<HashMap<String, String>> list = JsonUtil
							.getArrayList(result);
					isShowHide(list);
					Log.i("ssss", list + "显示");

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * 隐藏所有的fragment
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// The null checks are needed because each child is created only on its first selection.
		if (chapterFragment != null) {
			transaction.hide(chapterFragment);
		}
		if (commentFragment != null) {
			transaction.hide(commentFragment);
		}
	}

	/**  
	 * 方法说明:fragment切换 
	 */

	private void setTableSelection(int i) {
		// Tag 3 opens WriteInfoActivity with the class id and returns before any transaction, so
		// the frame's content is left as it is.
		if (i == 3) {
			Intent intent = new Intent(getActivity(), WriteInfoActivity.class);
			intent.putExtra("classid", know.classid);
			startActivity(intent);
			return;
		}
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);// 在切换之前,先将所有碎片隐藏
		switch (i) {
		case 1:
			if (chapterFragment == null) {
				// The first selection adds the fragment and later ones only show it, so its state
				// is kept between switches.
				chapterFragment = new ChapterFragment1(this);
				transaction.add(R.id.frame, chapterFragment);
			} else {
				transaction.show(chapterFragment);
			}
			break;
		case 2:
			if (commentFragment == null) {
				// Here i is always 2; unlike the chapter view, reselecting the comment view also
				// calls refresh.
				commentFragment = new CommentFragment(i, this);
				transaction.add(R.id.frame, commentFragment);
			} else {
				transaction.show(commentFragment);
				commentFragment.refresh();// 刷新评论列表
			}
			break;
		// Any other number commits a transaction with only hides, leaving the frame empty.
		default:
			break;
		}
		// 不要忘记提交事务
		transaction.commit();
	}

	/**  
	 * 方法说明:底部按钮点击事件  
	 * @param v     
	 */

	@Override
	public void onClick(View v) {
		// The button's tag must be a number string, since a non-numeric tag throws
		// NumberFormatException here.
		int i = Integer.parseInt(v.getTag().toString());
		// For 3 the selection, frame and pop are left unchanged, because that choice opens an
		// activity.
		if (i == 3) {
			;
		} else {
			pop.setVisibility(View.VISIBLE);
			setItemNoSelect();
			v.setSelected(true);
			bottomFrame.setVisibility(View.VISIBLE);
		}
		setTableSelection(i);
	}

	/**  
	 * 方法说明:icon隐藏  
	 */

	public void hideBottomNav() {
		// Reverses what onClick sets for tags other than 3: clears button selection, hides the
		// frame and hides pop, while the child fragments keep their hidden or shown state.
		setItemNoSelect();
		bottomFrame.setVisibility(View.GONE);
		pop.setVisibility(View.GONE);
	}

	/**  
	 * 方法说明:按钮颜色设置  
	 */

	private void setItemNoSelect() {
		item1.setSelected(false);
		item2.setSelected(false);
		item3.setSelected(false);
	}
	
	/**  
	 * 方法说明:是否显示隐藏控件boolean
	 */
	public void isShowHide(List<HashMap<String, String>> list){
		// Each row's AttrEnum picks a view in Knowledge: NUM above 0 shows it, and 0 or
		// less hides it. Unknown AttrEnum values are skipped. A row without AttrEnum throws
		// NullPointerException, and a non-numeric NUM throws NumberFormatException. The
		// JSONException handler in isExist catches neither.
		for(int i=0; i<list.size(); i++){
			// Rows are applied in order, so if two rows share an AttrEnum the last one decides;
			// for example, AttrEnum Video with NUM 0 hides know.Video, and NUM 3 shows it.
			String AttrEnum = list.get(i).get("AttrEnum");
				
				if(AttrEnum.equals("Courseware")){
					int num = Integer.parseInt(list.get(i).get("NUM")) ;
					
					if(num>0){
						know.Courseware.setVisibility(View.VISIBLE);
						Log.i("Courseware","显示");
					}else{
						know.Courseware.setVisibility(View.GONE);
						Log.i("Courseware","隐藏");
					}
				}else if(AttrEnum.equals("Picture")){
					int num = Integer.parseInt(list.get(i).get("NUM")) ;
					if(num>0){
						know.Picture.setVisibility(View.VISIBLE);
						Log.i("Picture","显示");
					}else{
						know.Picture.setVisibility(View.GONE);
						Log.i("Picture","隐藏");
					}
				}else if(AttrEnum.equals("TinyCoursware")){
					int num = Integer.parseInt(list.get(i).get("NUM")) ;
					if(num>0){
						know.TinyCoursware.setVisibility(View.VISIBLE);
						Log.i("TinyCoursware","显示");
					}else{
						know.TinyCoursware.setVisibility(View.GONE);
						Log.i("TinyCoursware","隐藏");
					}
				}else if(AttrEnum.equals("Video")){
					int num = Integer.parseInt(list.get(i).get("NUM")) ;
					if(num>0){
						know.Video.setVisibility(View.VISIBLE);
						Log.i("Video","显示");
					}else{
						know.Video.setVisibility(View.GONE);
						Log.i("Video","隐藏");
					}
				}else if(AttrEnum.equals("Questions")){
					int num = Integer.parseInt(list.get(i).get("NUM")) ;
					if(num>0){
						know.Questions.setVisibility(View.VISIBLE);
						Log.i("Questions","显示");
					}else{
						know.Questions.setVisibility(View.GONE);
						Log.i("Questions","隐藏");
					}
				}else if(AttrEnum.equals("DetailText")){
					// DetailText uses the static Knowledge.types, not know.type, and when that is
					// not "1" the row is skipped and nav_bottom keeps its visibility.
					if(Knowledge.types.equals("1")){
						int num = Integer.parseInt(list.get(i).get("NUM")) ;
						if(num>0){
							know.nav_bottom.setVisibility(View.VISIBLE);
							Log.i("nav_bottom","显示");
						}else{
							know.nav_bottom.setVisibility(View.GONE);
							Log.i("nav_bottom","隐藏");
						}
					} 
					
				}
			}

	}
}
