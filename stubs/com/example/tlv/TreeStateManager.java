/*
 * Stand-in for the tree-list library's tree state: which nodes hang under which, and which are
 * expanded. Written from the app's callers.
 */
package com.example.tlv;

import java.util.List;

public interface TreeStateManager<T> {

	/**
	 * Adds newChild under parent (null: top level), right after afterChild, or last when
	 * afterChild is null.
	 */
	void addAfterChild(T parent, T newChild, T afterChild);

	/** Nodes to show, depth first; children of collapsed nodes are left out. */
	List<T> getVisibleList();

	/** 0 for top-level nodes. */
	int getLevel(T id);

	boolean hasChildren(T id);

	boolean isExpanded(T id);

	void setExpanded(T id, boolean expanded);
}
