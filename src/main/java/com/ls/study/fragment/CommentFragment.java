/*
 * Paged comment list for the chapter currently selected in know. Each onStart calls
 * pull.startRefresh, whose refresh handler resets page to 1 and calls getData; load-more
 * increments page and calls it again. getData posts chapterid and pageno, clears the list on page
 * 1, and on a true status shows the total in the title and appends the result rows. The write
 * button opens WritePinglunActivity for the same chapter with type 3.
 */
package com.ls.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.study.adapter.NewsDetailAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.WritePinglunActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentFragment extends AllNavFragment implements AllActivity,
		AdapterView.OnItemClickListener,View.OnClickListener {

	private ListView listView;
	private NewsDetailAdapter adapter;
	private int type;
	private TextView comment_title;

	private KnowLedgeFragment know;

	public CommentFragment(int type,KnowLedgeFragment know) {
		super();
		this.type = type;
		this.know = know;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = onCreateView(inflater, R.layout.comment_fragment, this);
		comment_title = (TextView) view.findViewById(R.id.comment_title);
		listView = (ListView) view.findViewById(R.id.listView);
		view.findViewById(R.id.write).setOnClickListener(this);
		adapter = new NewsDetailAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Because this runs on every start, comments reload on return from the write screen.
		refresh();
	}

	public void refresh() {
		pull.startRefresh();
	}

	@Override
	public void getData() {
		System.out.println(know.know.chapterid+"----");
		String[][] param = new String[][] { { "chlist" },
				{"chapterid",know.know.chapterid },
				{ "pageno", "" + page } };
		http.addAllSend(param, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				pull.stopAllState();
				if (data != null) {
					// Clearing only on page 1 keeps earlier pages while loading more; for page 2
					// the new rows are appended after the first page's rows.
					if (page == 1) {
						list.clear();
						adapter.notifyDataSetChanged();
					}
					try {
						JSONObject object = new JSONObject(data);
						// A false status or malformed JSON leaves the list and title as they were,
						// apart from the page-1 clear already done.
						if (object.getBoolean("status")) {
							comment_title.setText("共有"+object.getString("total")+"条评论");
							list.addAll(JsonUtil.getArrayList(object
									.getString("result")));
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(),
				WritePinglunActivity.class);
		intent.putExtra("type", "3");
		intent.putExtra("comid", know.know.chapterid);
		System.out.println(know.know.courseid);
		startActivity(intent);
	}
}
