/*
 * Stand-in for the tree-list library's in-memory tree state. Nodes start expanded, so a freshly
 * built tree shows every node.
 */
package com.example.tlv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {

	private static class TreeNode<T> {
		final T id;
		final int level;
		final List<TreeNode<T>> children = new ArrayList<TreeNode<T>>();
		boolean expanded = true;

		TreeNode(T id, int level) {
			this.id = id;
			this.level = level;
		}
	}

	private final TreeNode<T> root = new TreeNode<T>(null, -1);
	private final Map<T, TreeNode<T>> nodes = new HashMap<T, TreeNode<T>>();

	private TreeNode<T> getNode(T id) {
		TreeNode<T> node = id == null ? root : nodes.get(id);
		if (node == null) {
			throw new NodeNotInTreeException(String.valueOf(id));
		}
		return node;
	}

	@Override
	public void addAfterChild(T parent, T newChild, T afterChild) {
		TreeNode<T> father = getNode(parent);
		TreeNode<T> child = new TreeNode<T>(newChild, father.level + 1);
		int at = father.children.size();
		if (afterChild != null) {
			at = father.children.indexOf(getNode(afterChild));
			if (at < 0) {
				throw new NodeNotInTreeException(String.valueOf(afterChild));
			}
			at++;
		}
		// Unlike the library's InMemoryTreeStateManager, which throws NodeAlreadyInTreeException,
		// this stub does not refuse an id that is already in the tree. It replaces the map entry
		// and leaves the old node in its parent's list.
		father.children.add(at, child);
		nodes.put(newChild, child);
	}

	@Override
	public List<T> getVisibleList() {
		List<T> list = new ArrayList<T>();
		addVisible(root, list);
		return list;
	}

	private void addVisible(TreeNode<T> node, List<T> list) {
		for (TreeNode<T> child : node.children) {
			list.add(child.id);
			if (child.expanded) {
				addVisible(child, list);
			}
		}
	}

	@Override
	public int getLevel(T id) {
		return getNode(id).level;
	}

	@Override
	public boolean hasChildren(T id) {
		return !getNode(id).children.isEmpty();
	}

	@Override
	public boolean isExpanded(T id) {
		return getNode(id).expanded;
	}

	@Override
	public void setExpanded(T id, boolean expanded) {
		getNode(id).expanded = expanded;
	}
}
