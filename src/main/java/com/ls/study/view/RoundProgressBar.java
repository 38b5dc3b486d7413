/*
 * Reads limit, colour, stroke and mode from XML attributes once in the constructor; each onDraw
 * rebuilds the geometry from the current size. setProgress stores the value and requests a redraw,
 * and the arc covers progress/max of a turn, so 25 of 100 sweeps 90 degrees from the top.
 */
package com.ls.study.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ls.teacher.activity.R;

/**
 * Shows progress out of max as an arc clockwise from the top. Show_Bottom draws the full track
 * ring under it. With fill the progress is a solid sector, Inside_Interval inside the ring.
 */
public class RoundProgressBar extends View {

	private final int max;
	private final boolean fill;
	private final float paintWidth;
	private final int paintColor;
	private final boolean showBottom;
	private final float insideInterval;
	private int progress;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		fill = a.getBoolean(R.styleable.RoundProgressBar_fill, false);
		paintWidth = a.getDimension(R.styleable.RoundProgressBar_Paint_Width, 10 * getResources().getDisplayMetrics().density);
		paintColor = a.getColor(R.styleable.RoundProgressBar_Paint_Color, Color.rgb(0, 174, 237));
		showBottom = a.getBoolean(R.styleable.RoundProgressBar_Show_Bottom, true);
		insideInterval = a.getDimension(R.styleable.RoundProgressBar_Inside_Interval, 0);
		a.recycle();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Pulling the radius in by half the stroke keeps the stroke inside the bounds: a 100px
		// view with width 10 gives radius 45.
		float radius = Math.min(getWidth(), getHeight()) / 2f - paintWidth / 2;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// Style and width are set on every draw because the fill branch leaves the shared paint
		// set to FILL.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(paintWidth);
		if (showBottom) {
			paint.setColor(Color.rgb(224, 224, 224));
			canvas.drawArc(oval, 0, 360, false, paint);
		}
		float sweep = 360f * progress / max;
		paint.setColor(paintColor);
		if (fill) {
			// The sector stops insideInterval short of the ring's inner edge; with radius 45,
			// width 10 and interval 5 it has radius 35.
			float inner = radius - paintWidth / 2 - insideInterval;
			oval.set(cx - inner, cy - inner, cx + inner, cy + inner);
			paint.setStyle(Paint.Style.FILL);
			// An angle of -90 starts at the top, and useCenter true closes the arc into a pie
			// slice.
			canvas.drawArc(oval, -90, sweep, true, paint);
		} else {
			canvas.drawArc(oval, -90, sweep, false, paint);
		}
	}
}
