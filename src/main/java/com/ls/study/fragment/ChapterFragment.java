/*
 * Shows a course's chapter tree and tells the owning know fragment which chapter is chosen. On
 * view creation it requests directories for know.know.courseid and builds Node objects recursively
 * into an in-memory tree state manager. Only then does it attach a TreeListAdatper, so the adapter
 * sees the finished tree. A tree click moves the checked mark to the clicked node, writes its code
 * into know.know.chapterid and asks know to reload.
 */
package com.ls.study.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.tlv.InMemoryTreeStateManager;
import com.example.tlv.TreeListView;
import com.example.tlv.TreeStateManager;
import com.ls.study.adapter.TreeListAdatper;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.Node;
import com.ls.teacher.activity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterFragment extends AllNavFragment {
	private int index = 0;
	private TreeStateManager<Node> manager;
	private TreeListView lv;
	private TreeListAdatper mAdatper;
	private Node conpyNode;

	private KnowLedgeFragment know;

	public ChapterFragment(KnowLedgeFragment know) {
		super();
		this.know = know;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chapter, null);
		manager = new InMemoryTreeStateManager<Node>();
		lv = (TreeListView) view.findViewById(R.id.lv);
		getData();
		return view;
	}

	private void getData() {
		String[][] param = new String[][] { { "getdirs" },
				{ "courseid", know.know.courseid } };
		http.addDialogSend(getActivity(), param, new SuceessValue() {

			@Override
			public void returnSuceess(String data) {
				if (data != null) {

					try {
						// Parse errors are only printed; the adapter below is still created with
						// whatever nodes were added before the failure.
						setTree(new JSONArray(data), null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mAdatper = new TreeListAdatper(getActivity(), manager, 3);
					mAdatper.setContext(ChapterFragment.this);
					lv.setAdapter(mAdatper);
					registerForContextMenu(lv);

				}
			}
		});
	}

	// Each entry holds chaptertitle, chapterid and a nested "result" array of children

	private void setTree(JSONArray array, Node fa) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			Node node = new Node();
			// index stays 1 after the first node, so across all recursive calls only the very
			// first top-level node is pre-checked and remembered as the current selection.
			if (i == 0 && index == 0) {
				index = 1;
				conpyNode = node;
				node.setIscheck(true);
			}
			JSONObject jo = array.getJSONObject(i);
			node.setName(jo.getString("chaptertitle"));
			node.setCode(jo.getString("chapterid"));
			manager.addAfterChild(fa, node, null);
			String children = jo.getString("result");
			// A child list serialized as exactly [] is skipped; any other value is parsed as an
			// array and added under this node, depth first.
			if (!("[]".equals(children))) {
				setTree(jo.getJSONArray("result"), node);
			}

		}

	}

	public void onTreeItemClick(Node node) {
		conpyNode.setIscheck(false);
		node.setIscheck(true);
		conpyNode = node;
		lv.setCollapsible();
		know.know.chapterid = node.getCode();
		know.getData();
	}

}
