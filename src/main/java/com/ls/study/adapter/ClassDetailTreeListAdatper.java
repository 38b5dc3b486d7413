/*
 * Builds the rows of the ClassDetailActivity chapter tree: getNewChildView inflates a fresh row
 * from classdetail_item, updateView writes the node's name and colour into it, and handleItemClick
 * hands the tapped node to the activity stored by setContext.
 */
package com.ls.study.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.tlv.AbstractTreeViewAdapter;
import com.example.tlv.TreeStateManager;
import com.ls.study.entity.Node;
import com.ls.teacher.activity.ClassDetailActivity;
import com.ls.teacher.activity.R;

/**
 * Chapter tree of ClassDetailActivity; a tapped leaf node goes to ClassDetailActivity.onTreeItemClick.
 */
public class ClassDetailTreeListAdatper extends AbstractTreeViewAdapter<Node> {
	/**
	 * Stays null until setContext is called, so a click before that throws a NullPointerException.
	 */
	private ClassDetailActivity context;

	public ClassDetailTreeListAdatper(Activity activity,
			TreeStateManager<Node> treeStateManager, int numberOfLevels) {
		super(activity, treeStateManager, numberOfLevels);
	}

	public void setContext(ClassDetailActivity context) {
		this.context = context;
	}

	@Override
	protected View getNewChildView(Node node) {
		// Only creates the row; its text and colour are set afterwards in updateView.
		return getActivity().getLayoutInflater().inflate(R.layout.classdetail_item, null);
	}

	@Override
	protected void updateView(View view, Node node) {
		// The view is looked up on every update, and the layout must contain tname or setText
		// fails on null.
		TextView tv = (TextView) view.findViewById(R.id.tname);
		tv.setText(node.getName());
		// the checked node is blue, the others black
		tv.setTextColor(node.isIscheck() ? 0xff4d89da : Color.BLACK);
	}

	@Override
	protected void handleItemClick(View view, Node node) {
		context.onTreeItemClick(node);
	}
}
