/*
 * Lists the current user's classes and opens a student screen for the tapped one. The view comes
 * from the base paged layout with this fragment as the data source, so a pull, or the auto refresh
 * turned on at the end of onCreateView, calls getData. getData requests the class list for the
 * stored UserId and replaces the shared list shown by classAdapter. The response is parsed twice:
 * into li, which the click handler reads, and into that shared list.
 */
package com.ls.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ls.study.adapter.classAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.teacher.activity.MainActivity;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.StudentActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassFragment extends AllNavFragment implements AllActivity {
	private ListView listView;
	private ArrayList<HashMap<String, String>> li;
	private classAdapter adapter;
	private SharedPreXML xml = SharedPreXML.getIntenter();
	public MainActivity main;
	private Button nav_more;

	public ClassFragment(MainActivity main) {
		super();
		this.main = main;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = onCreateView(inflater, R.layout.classactivity, this);

		listView = (ListView) view.findViewById(R.id.listView);

		nav_more = (Button) view.findViewById(R.id.nav_more);
		nav_more.setVisibility(View.GONE);
		adapter = new classAdapter(getActivity(), list);
		adapter.setCourse(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), StudentActivity.class);
				// Class, course and default chapter ids come from li at the tapped position, which
				// lines up with the adapter rows because both are parsed from the same response.
				intent.putExtra("classid", li.get(position).get("classid"));
				intent.putExtra("courseid", li.get(position).get("courseid"));
				intent.putExtra("chapterid",
						li.get(position).get("defchapterid"));
				startActivity(intent);
			}
		});
		pull.setAutoRefresh(true);
		return view;
	}

	@Override
	public void getData() {
		String[][] param = new String[][] { { "classlist" },
				{ "userid", xml.getString("UserId") } };

		http.addDialogSend(getActivity(), param, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				// Indicators stop before data is checked, so a null response still ends the
				// spinner; page is not sent, so load-more fetches the same full list again.
				pull.stopAllState();
				if (data != null) {
					li = JsonUtil.getArrayList(data);
					//清理原先的列表
					list.clear();
					list.addAll(JsonUtil.getArrayList(data));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

}
