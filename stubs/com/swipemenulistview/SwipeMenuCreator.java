/*
 * Stand-in for the SwipeMenuCreator interface of the swipe-menu list library (com.swipemenulistview):
 * the list asks it to fill the menu of each new row.
 */
package com.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
