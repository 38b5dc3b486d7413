/*
 * Lists resources for the course and chapter held in the supplied Knowledge object, reloading
 * through the inherited pull view and posting the query with the inherited http helper. A keyword
 * typed in the search box is stored and sent with the next reload. moreClick either toggles the
 * search box or switches the adapter into check mode. In check mode the next button passes the
 * adapter's ids and names to Buzhi_Activity, while a plain row tap opens WeikeDetailActivity for
 * that row's id.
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

import com.ls.study.adapter.WeikeAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.OtherUtil;
import com.ls.study.util.ToastUtil;
import com.ls.teacher.activity.Buzhi_Activity;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.WeikeDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ClickableViewAccessibility")
public class WeikeFragment extends AllNavFragment implements AllActivity,
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView listView;
	private WeikeAdapter adapter;
	private Knowledge know;

	/**
	 * getData reads courseid and chapterid from this object on every request and writes empty
	 * strings back into it when they are null.
	 */
	public WeikeFragment(Knowledge know) {
		super();
		this.know = know;
	}

	private View line;
	private Button next;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, R.layout.weikefragment, this);
		listView = (ListView) view.findViewById(R.id.listView);
		adapter = new WeikeAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Starts loading as soon as the view exists; keywords is still null at this point.
		pull.startRefresh();

		line = view.findViewById(R.id.line);
		next = (Button) view.findViewById(R.id.next);
		next.setOnClickListener(this);
		search_k = view.findViewById(R.id.search_k);
		search = (EditText) view.findViewById(R.id.search);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Accepts either the IME send action or a hardware Enter key; event is null for
				// plain IME actions, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String str = search.getText().toString();
					// The search runs only when isDataNull returns true.
					if (ToastUtil.isDataNull(str, "搜索内容不能为空")) {
						OtherUtil.closeInputMethod(getActivity());
						keywords = str;
						pull.startRefresh();
					}
					// The action is consumed even when the search is not run.
					return true;
				}
				return false;
			}
		});

		return view;
	}

	/**
	 * Null until a search or a tag-"1" moreClick sets it; the value is passed into the request as
	 * is.
	 */
	private String keywords;

	@Override
	public void getData() {
		if (know.courseid == null) {
			know.courseid = "";
		}
		if (know.chapterid == null) {
			know.chapterid = "";
		}
		// The first row carries only the action name and the rest are key/value pairs; type is
		// fixed at "2".
		String[][] param = {
				{ "getware" },
				{ "courseid", know.courseid },
				{ "chapterid", know.chapterid },
				{ "type", "2" },
				{ "keywords", keywords },
		};

		http.addSend(param, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				// The refresh indicator is stopped before the null check, so a null response still
				// ends the refresh.
				pull.stopAllState();
				if (data!=null) {
					Log.i("data***", data);
					ArrayList<HashMap<String, String>> li= JsonUtil.getArrayList(data);
					if (li != null && !li.isEmpty()) {
						Log.i("weike解析的数据微课************", ""+li.get(0).get("type"));
					}

					// The list is the same instance given to the adapter, so clearing and
					// refilling it followed by notifyDataSetChanged replaces the displayed rows.
					list.clear();
					list.addAll(JsonUtil.getArrayList(data));
					adapter.notifyDataSetChanged();
				}
			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(getActivity(), WeikeDetailActivity.class);
		// position indexes list directly because the adapter is backed by that same list.
		intent.putExtra("id", list.get(position).get("id"));
		startActivity(intent);
	}

	private View search_k;
	private EditText search;

	/**
	 * With tag "1", selection mode is turned off, keywords and text are cleared, and the search
	 * box is toggled. With tag "2", the search box is hidden and selection mode is flipped: a GONE
	 * line gives show true, which reveals line and next and enables checking. Other tags do
	 * nothing.
	 */
	public void moreClick(View view) {
		String str = view.getTag().toString();
		if ("1".equals(str)) {
			line.setVisibility(View.GONE);
			next.setVisibility(View.GONE);
			adapter.setCheck(false);
			keywords = "";
			search.setText("");

			if (search_k.getVisibility() == View.GONE) {
				search_k.setVisibility(View.VISIBLE);
			} else {
				search_k.setVisibility(View.GONE);

			}

		} else if ("2".equals(str)) {
			search_k.setVisibility(View.GONE);
			// show is true when selection mode is off, so line, next and the adapter's check state
			// all switch on together.
			boolean show = line.getVisibility() == View.GONE;
			line.setVisibility(show ? View.VISIBLE : View.GONE);
			next.setVisibility(!show ? View.GONE : View.VISIBLE);
			adapter.setCheck(show);
		}
	}

	private String return_opt;
	private String resname;

	@Override
	public void onClick(View v) {
		if (v == next) {
			// The joined ids and names come from the adapter, so only rows checked in selection
			// mode contribute.
			return_opt = adapter.BuzhiID();
			resname = adapter.BuzhiName();
			Log.i("拼接的id*****", return_opt);
			Intent i = new Intent(getActivity(), Buzhi_Activity.class);
			i.putExtra("resids", return_opt);
			// classid is read from the Knowledge class itself, not from the know instance.
			i.putExtra("classid", Knowledge.classid);
			i.putExtra("resname", resname);
			i.putExtra("hwtype", "3");
			startActivity(i);		
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads every time the fragment becomes visible again.
		if (!hidden) {
			pull.startRefresh();
		}
	}
}
