/*
 * Stand-in for the tree-list library's list view: a ListView that shows an
 * AbstractTreeViewAdapter and passes row taps to it.
 */
package com.example.tlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class TreeListView extends ListView {

	private AbstractTreeViewAdapter<?> treeAdapter;

	public TreeListView(Context context) {
		this(context, null);
	}

	public TreeListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public TreeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The tree also sits inside list rows (chapteritem, classdetail1_item); a focusable child
		// would keep that row's own tap from reaching its list.
		setFocusable(false);
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				treeAdapter.onItemClick(view, position);
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!(adapter instanceof AbstractTreeViewAdapter)) {
			throw new TreeConfigurationException("TreeListView needs an AbstractTreeViewAdapter");
		}
		treeAdapter = (AbstractTreeViewAdapter<?>) adapter;
		super.setAdapter(adapter);
	}

	/** Redraws the rows, e.g. after the nodes' check flags changed. */
	public void setCollapsible() {
		treeAdapter.notifyDataSetChanged();
	}
}
