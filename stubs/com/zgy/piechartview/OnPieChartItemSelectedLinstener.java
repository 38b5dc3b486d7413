/*
 * Stand-in for the selection listener of the pie chart library (com.zgy.piechartview), name
 * spelled as the app uses it. Called when a tap selects or deselects a slice: its position,
 * label, size, start and end angle in degrees, and backsel true when the tap deselected it.
 */
package com.zgy.piechartview;

public interface OnPieChartItemSelectedLinstener {

	void onPieChartItemSelected(PieChartView view, int position, String label, float value, float minangle,
			boolean backsel, float maxangle);
}
