/*
 * Two-level chapter browser for a course. getData fetches top-level chapters for
 * know.know.courseid into li and shows them in a plain list. Tapping a row toggles that row's
 * embedded tree. On opening, the handler fetches sub-chapters for the row's chapterid, builds them
 * into a fresh tree state manager, attaches a ChapterTreeListAdatper and sizes the tree from the
 * number of nodes parsed. Clicking a tree node marks it checked and passes its code to know as the
 * chapter to load.
 */
package com.ls.study.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.tlv.InMemoryTreeStateManager;
import com.example.tlv.TreeListView;
import com.example.tlv.TreeStateManager;
import com.ls.study.adapter.ChapterAdatper;
import com.ls.study.adapter.ChapterTreeListAdatper;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.Node;
import com.ls.study.util.JsonUtil;
import com.ls.teacher.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterFragment1 extends AllNavFragment {

	TreeListView treelv;
	TreeStateManager<Node> manager;
	ChapterTreeListAdatper adatper;
	private int index = 0;

	private ChapterAdatper mAdatper;
	private Node conpyNode;

	ArrayList<HashMap<String, String>> li = new ArrayList<HashMap<String, String>>();
	private ListView listviewzhang;

	private KnowLedgeFragment know;
	private int item_num = 0;

	public ChapterFragment1(KnowLedgeFragment know) {
		super();
		this.know = know;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chapter1, null);
		listviewzhang = (ListView) view.findViewById(R.id.listviewzhang);
		getData();
		listviewzhang
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tree is looked up inside the tapped row, so treelv points to the
						// most recently tapped row's tree, which is the one onTreeItemClick
						// collapses.
						treelv = (TreeListView) view
								.findViewById(R.id.chaptertreelv);
						if (treelv.getVisibility() == View.GONE) {
							treelv.setVisibility(View.VISIBLE);
							// A new manager for each opening means the subtree is rebuilt from the
							// server response rather than reusing earlier nodes.
							manager = new InMemoryTreeStateManager<Node>();

							String[][] param = new String[][] {
									{ "getdirs2" },
									{ "chapterid", li.get(position).get("chapterid") } };
							http.addDialogSend(getActivity(), param,
									new SuceessValue() {

										@Override
										public void returnSuceess(String data) {
											if (data != null) {
												Log.i("子目录目录内*******", data);
												try {
													setTree(new JSONArray(data),
															null);
													Log.i("解析完*******", data);
												} catch (JSONException e) {
													e.printStackTrace();
												}
												adatper = new ChapterTreeListAdatper(
														getActivity(), manager,
														1);
												adatper.setContext(ChapterFragment1.this);

												treelv.setAdapter(adatper);
												registerForContextMenu(treelv);

												// Size the tree list to fit all loaded sub-chapters
												LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) treelv
														.getLayoutParams();
												// item_num was summed by setTree over every level,
												// so the height is 80 pixels per node; for example 3
												// chapters with 2 children each give 9 nodes and a
												// height of 720. It is reset afterwards so the next
												// opening counts from zero.
												linearParams.height = 80 * item_num;

												treelv.setLayoutParams(linearParams);
												item_num = 0;

											}
										}
									});

						} else {
							treelv.setVisibility(View.GONE);
						}

					}
				});

		return view;

	}

	private void getData() {
		String[][] param = new String[][] { { "getdirs1" },
				{ "courseid", know.know.courseid } };
		http.addSend(param, new SuceessValue() {
			@Override
			public void returnSuceess(String data) {
				Log.i("请求成功我的课程目录外*******", String.valueOf(data));
				if (data != null) {
					Log.i("请求成功有数据我的课程目录外*******", data);
					// li is replaced, not appended, so row positions in the click handler index
					// into the latest response.
					li = JsonUtil.getArrayList(data);
					if (!li.isEmpty()) {
						Log.i("请求成功*******", String.valueOf(li.get(0).get("chaptername")));
					}
					mAdatper = new ChapterAdatper(getActivity(), li);
					listviewzhang.setAdapter(mAdatper);
				}
			}
		});
	}

	private void setTree(JSONArray array, Node fa) throws JSONException {
		// Counted before the loop, so nested calls add their own array lengths to the same running
		// total.
		item_num += array.length();
		for (int i = 0; i < array.length(); i++) {
			Node node = new Node();
			// index is never reset, so only the first node of the first opening is pre-checked;
			// later openings start with no checked node while conpyNode still points into an
			// earlier tree.
			if (i == 0 && index == 0) {
				index = 1;
				conpyNode = node;
				node.setIscheck(true);
			}
			JSONObject jo = array.getJSONObject(i);
			node.setName(jo.getString("chaptername"));
			node.setCode(jo.getString("chapterid"));
			manager.addAfterChild(fa, node, null);
			String children = jo.getString("result");
			if (!("[]".equals(children))) {
				setTree(jo.getJSONArray("result"), node);
			}

		}

	}

	public void onTreeItemClick(Node node) {
		conpyNode.setIscheck(false);
		node.setIscheck(true);
		conpyNode = node;
		treelv.setCollapsible();
		know.know.chapterid = node.getCode();
		know.getData();
	}

}
