/*
 * Stand-in for the tree-list library's adapter base: lists the visible nodes of a
 * TreeStateManager, indents each row by its level, expands/collapses a node with children when it
 * is tapped and hands a tap on a leaf to the subclass.
 */
package com.example.tlv;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.List;

public abstract class AbstractTreeViewAdapter<T> extends BaseAdapter {

	private final Activity activity;
	private final TreeStateManager<T> treeStateManager;
	private final int numberOfLevels;
	private final int indentWidth;
	private List<T> visible;

	public AbstractTreeViewAdapter(Activity activity,
			TreeStateManager<T> treeStateManager, int numberOfLevels) {
		this.activity = activity;
		this.treeStateManager = treeStateManager;
		this.numberOfLevels = numberOfLevels;
		this.indentWidth = (int) (20 * activity.getResources().getDisplayMetrics().density);
		this.visible = treeStateManager.getVisibleList();
	}

	protected Activity getActivity() {
		return activity;
	}

	/** Makes a new row view for the node; updateView fills it. */
	protected abstract View getNewChildView(T id);

	/** Shows the node in a row made by getNewChildView (also a recycled one). */
	protected abstract void updateView(View view, T id);

	/** A leaf (node without children) was tapped. */
	protected abstract void handleItemClick(View view, T id);

	@Override
	public void notifyDataSetChanged() {
		visible = treeStateManager.getVisibleList();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return visible.size();
	}

	@Override
	public T getItem(int position) {
		return visible.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// One view type a level; levels deeper than numberOfLevels share the last type, so a tree
	// deeper than announced still recycles safely.
	@Override
	public int getViewTypeCount() {
		return Math.max(numberOfLevels, 1);
	}

	@Override
	public int getItemViewType(int position) {
		return Math.min(treeStateManager.getLevel(getItem(position)), getViewTypeCount() - 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T id = getItem(position);
		FrameLayout row = (FrameLayout) convertView;
		if (row == null) {
			row = new FrameLayout(activity);
			row.addView(getNewChildView(id), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		row.setPadding(indentWidth * treeStateManager.getLevel(id), 0, 0, 0);
		updateView(row.getChildAt(0), id);
		return row;
	}

	/** Called by TreeListView for a tapped row. */
	void onItemClick(View view, int position) {
		T id = getItem(position);
		if (treeStateManager.hasChildren(id)) {
			treeStateManager.setExpanded(id, !treeStateManager.isExpanded(id));
			notifyDataSetChanged();
		} else {
			handleItemClick(((ViewGroup) view).getChildAt(0), id);
		}
	}
}
