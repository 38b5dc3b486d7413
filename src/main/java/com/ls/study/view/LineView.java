/*
 * Draws a line chart from two caller-set lists; each setter swaps in its list and asks for a
 * redraw. onDraw splits the width into equal columns, writes each label under its column and plots
 * each value there, scaled so the largest reaches the top margin, each point joined to the one
 * before. onMeasure takes the parent's width and asks for 200dp of height.
 */
package com.ls.study.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Line chart: one column per bottom label, the values joined by a line and written above their
 * points. The highest value reaches the top.
 */
public class LineView extends View {

	private ArrayList<String> bottomTextList = new ArrayList<String>();
	private ArrayList<Integer> dataList = new ArrayList<Integer>();

	private final float density;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		linePaint.setColor(Color.rgb(0, 174, 237));
		linePaint.setStrokeWidth(2 * density);
		textPaint.setColor(Color.GRAY);
		textPaint.setTextSize(12 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setBottomTextList(ArrayList<String> bottomTextList) {
		this.bottomTextList = bottomTextList;
		invalidate();
	}

	public void setDataList(ArrayList<Integer> dataList) {
		this.dataList = dataList;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (200 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The longer list sets the column count, so entries past the end of the shorter list still
		// get a column; with both lists empty nothing is drawn.
		int columns = Math.max(bottomTextList.size(), dataList.size());
		if (columns == 0) {
			return;
		}
		float step = getWidth() / (float) columns;
		float textHeight = textPaint.getTextSize();
		// Two text heights stay free below the axis for the labels and above the plot for the
		// number written over the highest point.
		float bottom = getHeight() - 2 * textHeight;
		float top = 2 * textHeight;
		canvas.drawLine(0, bottom, getWidth(), bottom, textPaint);
		for (int i = 0; i < bottomTextList.size(); i++) {
			canvas.drawText(bottomTextList.get(i), step * (i + 0.5f), getHeight() - textHeight / 2, textPaint);
		}
		// Starting at 1 avoids dividing by zero when every value is 0; with 95 and 88, highest is
		// 95, so 95 sits on top and 88 at 88/95 of the plot height.
		int highest = 1;
		for (int value : dataList) {
			highest = Math.max(highest, value);
		}
		float lastX = 0, lastY = 0;
		for (int i = 0; i < dataList.size(); i++) {
			float x = step * (i + 0.5f);
			float y = bottom - (bottom - top) * dataList.get(i) / highest;
			if (i > 0) {
				canvas.drawLine(lastX, lastY, x, y, linePaint);
			}
			canvas.drawCircle(x, y, 3 * density, linePaint);
			canvas.drawText(String.valueOf(dataList.get(i)), x, y - textHeight / 2, textPaint);
			lastX = x;
			lastY = y;
		}
	}
}
