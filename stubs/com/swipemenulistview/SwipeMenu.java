/*
 * Stand-in for the SwipeMenu class of the swipe-menu list library (com.swipemenulistview): the
 * buttons shown behind one row, in the order they were added.
 */
package com.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
