/*
 * Lists online exercises for the chapter in know, page by page, with keyword search and
 * multi-select for assigning them as homework. Rows are kept in a public static list, so all
 * instances and any other class share one list; the adapter displays it, and getData clears it
 * only for page 1 and otherwise appends. moreClick switches between search mode and select mode
 * through line, next, search_k and keywords, and onClick sends the checked rows' ids and names to
 * Buzhi_Activity.
 */
package com.ls.study.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import com.ls.study.adapter.ExercisesAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.OtherUtil;
import com.ls.study.util.ToastUtil;
import com.ls.teacher.activity.Buzhi_Activity;
import com.ls.teacher.activity.ExercisesDetail;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExercisesFragment extends AllNavFragment implements
		AllActivity, AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView listView;// 在线习题列表
	/**
	 * Static, so it outlives this fragment: a new instance's adapter starts with the previous rows
	 * until a page 1 reply clears them. Inside this class it hides any field named list in the
	 * parent.
	 */
	public static ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	private ExercisesAdapter adapter;// 适配器
	private String keywords;// 在线习题搜索关键字
	private Knowledge know;// 知识点列表传过来的数据
	private View line;
	private Button next;
	private View search_k;// 搜索控件
	private EditText search;// 搜索输入框

	public ExercisesFragment(Knowledge knows) {
		this.know = knows;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the courseware layout, so the same view ids must exist in it.
		View view = super.onCreateView(inflater, R.layout.courseware, this);
		listView = (ListView) view.findViewById(R.id.listView);
		adapter = new ExercisesAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Unlike the courseware list, setPullLoadEnable is not called here, so pull-up loading
		// keeps whatever the parent set.
		pull.startRefresh();
		line = view.findViewById(R.id.line);
		next = (Button) view.findViewById(R.id.next);
		next.setOnClickListener(this);
		// 搜索控件
		search_k = view.findViewById(R.id.search_k);
		search = (EditText) view.findViewById(R.id.search);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Send or Enter submits; only when isDataNull returns true is the keyword stored
				// and a reload started.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					/* 隐藏软键盘 */
					String keyword = search.getText().toString();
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
		// Unlike the courseware request there is no type pair, and the inherited page number is
		// sent as a string.
		String[][] param = { { "getexam1" }, { "courseid", know.courseid },
				{ "chapterid", know.chapterid }, { "pageno", page + "" },
				{ "keywords", keywords } };
		http.addSend(param, new SuceessValue() {

			@Override
			public void returnSuceess(String result) {
				// Refresh and load state stop even when result is null, and the rows already shown
				// then stay.
				pull.stopAllState();
				if (result != null) {
					// Page 1 replaces the list and later pages append: if page 1 brings 10 rows
					// and page 2 another 10, list holds 20.
					if (page == 1) {
						list.clear();
					}
					list.addAll(JsonUtil.getArrayList(result));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ExercisesDetail.class);
		// Only the row index goes into arg2, not an id, so it means something only against the
		// static list's current order.
		intent.putExtra("arg2", position);
		startActivity(intent);
	}

	public void moreClick(View v) {
		// Tag "1" toggles search mode and resets selection, tag "2" toggles select mode, and other
		// tags are ignored.
		String position = v.getTag().toString();
		if ("1".equals(position)) {//右侧POPUPMUNU
			line.setVisibility(View.GONE);
			next.setVisibility(View.GONE);
			adapter.setCheck(false);//设定习题为单选
			//搜索内容
			keywords = "";
			search.setText("");
			if (search_k.getVisibility() == View.GONE) {
					search_k.setVisibility(View.VISIBLE);
			} else {
					search_k.setVisibility(View.GONE);
			}
		} else if ("2".equals(position)) {//布置选中的习题
			search_k.setVisibility(View.GONE);
			// GONE on line means select mode is off, so this click turns it on, and the reverse.
			boolean isShow = line.getVisibility() == View.GONE;//获取为选择布置的状态
			line.setVisibility(isShow ? View.VISIBLE : View.GONE);
			next.setVisibility(isShow ? View.VISIBLE : View.GONE);
			adapter.setCheck(isShow);//设置布置可以选中状态
		}
	}
	
	@Override
	public void onClick(View v) {//点击“下一步”后
		StringBuffer return_opt = new StringBuffer();//习题ID
		StringBuffer resname = new StringBuffer();//习题名称
		// Checked rows are collected in list order, and rows from every loaded page count, since
		// later pages are appended to the same list.
		for(int i=0;i<list.size();i++){
			HashMap<String,String> map = list.get(i);
			if("1".equals(map.get("isCheck"))){//如果习题被选中
				System.out.println(map.get("id"));
				return_opt.append(map.get("id")+",");
				resname.append(map.get("name")+",");
			}
		}
		// Each checked row appends to both buffers, so both trailing commas can be removed; with
		// nothing checked the click does nothing.
		if(!"".equals(return_opt.toString())){//至少有一个习题被选中
			return_opt.deleteCharAt(return_opt.length()-1);//去除“,”
			resname.deleteCharAt(resname.length()-1);//去除“,”
			Intent intent = new Intent(getActivity(),Buzhi_Activity.class);//跳转到布置activity
			intent.putExtra("resids", return_opt.toString());//习题ID
			intent.putExtra("classid", know.classid);//班级ID
			intent.putExtra("resname", resname.toString());//习题名称
			intent.putExtra("hwtype", "1");//布置作业类型：1-试卷
			startActivity(intent);
		}
	}
}
