/*
 * Course list screen with two tabs that share one data list: the user's own courses and all
 * courses. tag selects which request getData sends and which adapter is attached. The header
 * buttons switch tag, attach the matching adapter and start a refresh, and the base pull handlers
 * reset or advance page before calling getData. A submitted search stores the text as keywords,
 * passes it to both adapters and refreshes. nav_more clears keywords and the search box and
 * toggles the search bar.
 */
package com.ls.study.fragment;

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

import com.ls.study.adapter.CourseAdapter;
import com.ls.study.adapter.MycourseAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.OtherUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.ToastUtil;
import com.ls.teacher.activity.MainActivity;
import com.ls.teacher.activity.R;

public class CourseFragment extends AllNavFragment implements AllActivity,
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView listView;

	private CourseAdapter adapter;
	private MycourseAdapter myadapter;

	private Button menu_head_left;
	private Button menu_head_right;

	private Button nav_more;

	private View search_k;
	private EditText search;
	private String keywords = "";
	private SharedPreXML xml = SharedPreXML.getIntenter();
	private int tag = 1;
	public MainActivity main;

	public CourseFragment(MainActivity main) {
		super();
		this.main = main;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = onCreateView(inflater, R.layout.course, this);
		listView = (ListView) view.findViewById(R.id.listView);
		// Both adapters wrap the same list, so after a tab switch the old rows stay on screen
		// until the refresh callback replaces them on page 1.
		myadapter = new MycourseAdapter(getActivity(), list);
		adapter = new CourseAdapter(getActivity(), list);
		listView.setAdapter(myadapter);
		myadapter.setKey(keywords);
		pull.setAutoRefresh(true);
		listView.setOnItemClickListener(this);
		menu_head_left = (Button) view.findViewById(R.id.menu_head_left);
		menu_head_left.setOnClickListener(this);
		menu_head_right = (Button) view.findViewById(R.id.menu_head_right);
		// With the right header button hidden, only the own-courses tab can be chosen from the
		// visible header.
		menu_head_right.setVisibility(View.GONE);
		menu_head_right.setOnClickListener(this);
		nav_more = (Button) view.findViewById(R.id.nav_more);

		search_k = view.findViewById(R.id.search_k);
		search = (EditText) view.findViewById(R.id.search);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Either the IME send action or an Enter key event submits. Returning true
				// consumes the event even when the text is rejected, while other actions fall
				// through.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String key = search.getText().toString();
					// Keywords change and a refresh starts only when ToastUtil.isDataNull returns
					// true for the typed text.
					if (ToastUtil.isDataNull(key, "搜索内容不能为空")) {
						OtherUtil.closeInputMethod(getActivity());
						keywords = key;
						myadapter.setKey(keywords);
						adapter.setKey(keywords);
						pull.startRefresh();
					}
					return true;
				}
				return false;
			}

		});

		nav_more.setOnClickListener(this);
		menu_head_left.setSelected(true);
		pull.startRefresh();
		return view;
	}

	@Override
	public void getData() {
		if (tag == 1) {
			// Both requests send keywords, which changes only on a submitted search or nav_more, so
			// every page of a list has the same filter.
			String[][] param = new String[][] { { "mylist" },
					{ "userid", xml.getString("UserId") },
					{ "pageno", "" + page },
					{ "keywords", keywords } };

			http.addSend(param, new SuceessValue() {

				@Override
				public void returnSuceess(String data) {
					pull.stopAllState();
					if (data != null) {
						Log.i("我的课程列表data***", data);
						// Page 1 replaces the list and later pages append, so a refresh started by
						// a search shows only filtered rows.
						if (page == 1) {
							list.clear();
						}
						list.addAll(JsonUtil.getArrayList(data));
						myadapter.setKey(keywords);
						myadapter.notifyDataSetChanged();
					}
				}
			});
		} else {
			String[][] param = new String[][] { { "all" },
					{ "userid", xml.getString("UserId") },
					{ "pageno", "" + page }, { "keywords", keywords } };
			http.addSend(param, new SuceessValue() {

				@Override
				public void returnSuceess(String data) {
					Log.i("所有课程列表data***", String.valueOf(data));
					pull.stopAllState();
					if (data != null) {
						if (page == 1) {
							list.clear();
						}
						list.addAll(JsonUtil.getArrayList(data));
						adapter.setKey(keywords);
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View v) {
		if (v == nav_more) {
			// Clearing keywords does not refresh, so the filtered rows stay until the next pull or
			// tab switch, which then sends an empty keyword.
			keywords = "";
			search.setText("");
			if (search_k.getVisibility() == View.GONE) {
				search_k.setVisibility(View.VISIBLE);
			} else
				search_k.setVisibility(View.GONE);
		} else if (v == menu_head_left) {
			Log.i("click", "1");

			menu_head_left.setSelected(true);

			menu_head_right.setSelected(false);
			// tag must be set before startRefresh, because the refresh handler reaches getData,
			// which branches on tag.
			tag = 1;

			listView.setAdapter(myadapter);
			myadapter.setKey(keywords);
			pull.startRefresh();

		} else if (v == menu_head_right) {
			Log.i("click", "2");
			menu_head_left.setSelected(false);
			menu_head_right.setSelected(true);

			tag = 2;

			listView.setAdapter(adapter);
			adapter.setKey(keywords);
			pull.startRefresh();
		}
	}

}
