/*
 * Lists courseware for the chapter held in know, with keyword search and multi-select for
 * assigning the chosen items as homework. Rows live in the inherited list, which the adapter
 * displays; getData's reply replaces its contents, and the reloads in this class are started
 * through pull.startRefresh(). moreClick switches between search mode and select mode, and line,
 * next, search_k and keywords together hold that mode. onClick gathers the checked rows and hands
 * their ids and names to Buzhi_Activity.
 */
package com.ls.study.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.study.adapter.CoursewareAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.OtherUtil;
import com.ls.study.util.ToastUtil;
import com.ls.teacher.activity.Buzhi_Activity;
import com.ls.teacher.activity.CoursewareDetail;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.R;

import java.util.HashMap;

@SuppressLint("ClickableViewAccessibility")
public class CoursewareFragment extends AllNavFragment implements AllActivity, AdapterView.OnItemClickListener, View.OnClickListener{
	
	private ListView listView;//列表控件
	private CoursewareAdapter adapter;//适配器
	private String keywords;//课件搜索关键字
	private Knowledge know;//知识点列表传过来的数据
	private View line;
	private Button next;//布置按钮
	private View search_k;//搜索控件
	private EditText search;//搜索输入框
	
	/**
	 * knows must be non-null, because getData and onClick read courseid, chapterid and classid
	 * from it without checks.
	 */
	public CoursewareFragment(Knowledge knows){
		this.know = knows;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The parent inflates R.layout.courseware and is handed this fragment; pull, http and list
		// used below are inherited from it.
		View view = super.onCreateView(inflater, R.layout.courseware, this);//取得父类布局控件
		listView = (ListView) view.findViewById(R.id.listView);
		//设定适配器
		adapter = new CoursewareAdapter(getActivity(), list);
		// The adapter wraps the same list object that getData clears and refills in place before
		// calling notifyDataSetChanged.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);//注册列表点击事件
		//下拉刷新取数据
		pull.startRefresh();
		// Paging is off here: getData sends no page number and always replaces the whole list.
		pull.setPullLoadEnable(false);//取消上拉加载事件
		
		line = view.findViewById(R.id.line);//批量布置整个控件
		//选中后的布置按钮
		next = (Button) view.findViewById(R.id.next);
		next.setOnClickListener(this);
		//搜索控件
		search_k = view.findViewById(R.id.search_k);
		//搜索输入框设置
		search = (EditText) view.findViewById(R.id.search);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				// Fires on the keyboard's Send action or on an Enter key event; event is null when
				// the call comes from a plain IME action, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					/*隐藏软键盘*/
					String keyword = search.getText().toString();
					// Only when isDataNull returns true is the keyword stored and a reload
					// started; either way the key press is consumed by returning true.
					if (ToastUtil.isDataNull(keyword, "搜索内容不能为空")) {
						OtherUtil.closeInputMethod(getActivity());
						keywords = keyword;
						pull.startRefresh();
					}
					return true;
				}
				return false;
			}
		});
		
		return view;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			pull.startRefresh();
		}
	}

	@Override
	public void getData() {
		// The first row holds the action name alone and the rest are key/value pairs; keywords
		// stays null until a search or moreClick sets it.
		String[][] param = { { "getware" }, { "type", "1" },
				{ "courseid", know.courseid }, { "chapterid", know.chapterid },
				{ "keywords", keywords } };
		http.addSend(param, new SuceessValue() {

			@Override
			public void returnSuceess(String result) {
				// Refresh state stops before the null check, so a failed call still ends the
				// indicator while the old rows stay on screen.
				pull.stopAllState();//停止刷新
				if (result != null) {
					Log.i("课件列表data", result);
					list.clear();
					list.addAll(JsonUtil.getArrayList(result));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), CoursewareDetail.class);
		// The row's id string is taken from list at the clicked index.
		intent.putExtra("id", list.get(position).get("id"));
		startActivity(intent);
	}

	/**    
	 * 方法说明:更多按钮点击事件  
	 * @param v     
	 */
	public void moreClick(View v) {
		// The clicked menu view's tag picks the action; tags other than "1" and "2" do nothing.
		String position = v.getTag().toString();
		if ("1".equals(position)) {//右侧POPUPMUNU
			line.setVisibility(View.GONE);
			next.setVisibility(View.GONE);
			// Leaving for search mode also leaves select mode, so line, next and the adapter flag
			// are reset together; keywords is cleared, but no reload starts until the next search
			// or refresh.
			adapter.setCheck(false);//设定课件为单选
			//搜索内容
			keywords = "";
			search.setText("");
			if (search_k.getVisibility() == View.GONE) {
					search_k.setVisibility(View.VISIBLE);
			} else {
					search_k.setVisibility(View.GONE);
			}
		} else if ("2".equals(position)) {//布置选中的课件或微课
			search_k.setVisibility(View.GONE);
			// line's visibility is the mode flag: GONE means select mode is off, so this click
			// turns it on, and the reverse.
			boolean isShow = line.getVisibility() == View.GONE;//获取为选择布置的状态
			line.setVisibility(isShow ? View.VISIBLE : View.GONE);
			next.setVisibility(isShow ? View.VISIBLE : View.GONE);
			adapter.setCheck(isShow);//设置布置可以选中状态
		}
	}
	
	@Override
	public void onClick(View v) {//点击“下一步”后
		StringBuffer return_opt = new StringBuffer();//课件ID
		StringBuffer resname = new StringBuffer();//课件名称
		// Example: if rows with id 12 and 30 are checked, return_opt becomes "12,30," and the
		// trailing comma is removed below.
		for(int i=0;i<list.size();i++){
			HashMap<String,String> map = list.get(i);
			if("1".equals(map.get("isCheck"))){//如果课件被选中
				System.out.println(map.get("id"));
				return_opt.append(map.get("id")+",");
				resname.append(map.get("name")+",");
			}
		}
		// Each checked row appends to both buffers, so when return_opt is non-empty resname is too
		// and both deleteCharAt calls stay in range; with nothing checked the click does nothing.
		if(!"".equals(return_opt.toString())){//至少有一个课件被选中
			return_opt.deleteCharAt(return_opt.length()-1);//去除“,”
			resname.deleteCharAt(resname.length()-1);//去除“,”
			Intent intent = new Intent(getActivity(),Buzhi_Activity.class);//跳转到布置activity
			intent.putExtra("resids", return_opt.toString());//课件ID
			intent.putExtra("classid", know.classid);//班级ID
			intent.putExtra("resname", resname.toString());//课件名称
			intent.putExtra("hwtype", "2");//布置作业类型：2-课件
			startActivity(intent);
		}
	}
}
