/*
 * Builds the rows of a tree of Node items: getNewChildView inflates a fresh row from
 * chapter_item1, updateView writes the node's name and colour into it, and handleItemClick hands
 * the tapped node to the fragment stored by setContext.
 */
package com.ls.study.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.tlv.AbstractTreeViewAdapter;
import com.example.tlv.TreeStateManager;
import com.ls.study.entity.Node;
import com.ls.study.fragment.ChapterFragment1;
import com.ls.teacher.activity.R;

/**
 * Sub-chapter tree inside a ChapterFragment1 row; a tapped leaf node goes to ChapterFragment1.onTreeItemClick.
 */
public class ChapterTreeListAdatper extends AbstractTreeViewAdapter<Node> {
	/**
	 * Stays null until setContext is called, so a click before that throws a NullPointerException.
	 */
	private ChapterFragment1 context;

	public ChapterTreeListAdatper(Activity activity,
			TreeStateManager<Node> treeStateManager, int numberOfLevels) {
		super(activity, treeStateManager, numberOfLevels);
	}

	public void setContext(ChapterFragment1 context) {
		this.context = context;
	}

	@Override
	protected View getNewChildView(Node node) {
		// Only creates the row; its text and colour are set afterwards in updateView.
		return getActivity().getLayoutInflater().inflate(R.layout.chapter_item1, null);
	}

	@Override
	protected void updateView(View view, Node node) {
		// The view is looked up on every update, and the layout must contain tv_1 or setText fails
		// on null.
		TextView tv = (TextView) view.findViewById(R.id.tv_1);
		tv.setText(node.getName());
		// the checked node is blue, the others black
		tv.setTextColor(node.isIscheck() ? 0xff4d89da : Color.BLACK);
	}

	@Override
	protected void handleItemClick(View view, Node node) {
		context.onTreeItemClick(node);
	}
}
