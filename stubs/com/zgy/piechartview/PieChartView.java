/*
 * Stand-in for the PieChartView of the pie chart library (com.zgy.piechartview), with its setter
 * names spelled as the app calls them. Draws one slice per size, each size/total of the circle,
 * clockwise from the top. A tap on a slice selects it (drawn apart from the centre) and calls the
 * listener; a tap on the selected slice deselects it. Radius and distances are in dp.
 */
package com.zgy.piechartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PieChartView extends View {

	private float[] sizes = new float[0];
	private int[] colors = { Color.GRAY };
	private int total;
	private int radius = 100;
	private int strokeWidth;
	private int strokeColor = Color.WHITE;
	private int separateDistence;
	private boolean animEnabled = true;
	private float animSpeed = 1f;
	private long animStart;
	private int selected = -1;
	private OnPieChartItemSelectedLinstener listener;

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	/** Selects slice position (or clears it when selected is false); fire also tells the listener. */
	public void setShowItem(int position, boolean selected, boolean fire) {
		if (position < 0 || position >= sizes.length) {
			return;
		}
		boolean backsel = !selected;
		this.selected = selected ? position : -1;
		invalidate();
		if (fire) {
			notifyListener(position, backsel);
		}
	}

	public void setAnimEnabled(boolean animEnabled) {
		this.animEnabled = animEnabled;
		invalidate();
	}

	/** Speed of the opening sweep, in degrees per 10 ms. */
	public void setAnimSpeed(float animSpeed) {
		this.animSpeed = animSpeed;
	}

	public void setItemsSizes(float[] sizes) {
		this.sizes = sizes.clone();
		if (selected >= sizes.length) {
			selected = -1;
		}
		animStart = SystemClock.uptimeMillis();
		requestLayout();
		invalidate();
	}

	/** The size of the whole circle; 0 or less means the sum of the sizes. */
	public void setTotal(int total) {
		this.total = total;
		invalidate();
	}

	/** Colours as "#rrggbb", used in turn. */
	public void setItemsColors(String[] colors) {
		this.colors = new int[colors.length];
		for (int i = 0; i < colors.length; i++) {
			this.colors[i] = Color.parseColor(colors[i]);
		}
		invalidate();
	}

	public void setRaduis(int radius) {
		this.radius = radius;
		requestLayout();
		invalidate();
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	public void setStrokeColor(String strokeColor) {
		this.strokeColor = Color.parseColor(strokeColor);
		invalidate();
	}

	/** How far the selected slice moves out from the centre. */
	public void setSeparateDistence(int separateDistence) {
		this.separateDistence = separateDistence;
		requestLayout();
		invalidate();
	}

	public void setOnItemSelectedListener(OnPieChartItemSelectedLinstener listener) {
		this.listener = listener;
	}

	private float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}

	private float whole() {
		if (total > 0) {
			return total;
		}
		float sum = 0;
		for (float size : sizes) {
			sum += size;
		}
		return sum;
	}

	/** Start angle of slice i in canvas degrees (0 = 3 o'clock, clockwise); the first starts at the top. */
	private float startAngle(int i) {
		float angle = -90;
		for (int j = 0; j < i; j++) {
			angle += sizes[j] / whole() * 360;
		}
		return angle;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int side = (int) (2 * dp(radius + separateDistence) + strokeWidth);
		setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (sizes.length == 0 || whole() <= 0) {
			return;
		}
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = dp(radius);
		float shown = 360;
		if (animEnabled) {
			shown = Math.min(360, (SystemClock.uptimeMillis() - animStart) / 10f * animSpeed);
			if (shown < 360) {
				postInvalidateOnAnimation();
			}
		}
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);
		for (int i = 0; i < sizes.length; i++) {
			float start = startAngle(i);
			float sweep = Math.min(sizes[i] / whole() * 360, shown - (start + 90));
			if (sweep <= 0) {
				break;
			}
			float dx = 0, dy = 0;
			if (i == selected) {
				double middle = Math.toRadians(start + sizes[i] / whole() * 180);
				dx = (float) Math.cos(middle) * dp(separateDistence);
				dy = (float) Math.sin(middle) * dp(separateDistence);
			}
			oval.set(cx + dx - r, cy + dy - r, cx + dx + r, cy + dy + r);
			fillPaint.setColor(colors[i % colors.length]);
			canvas.drawArc(oval, start, sweep, true, fillPaint);
			if (strokeWidth > 0) {
				canvas.drawArc(oval, start, sweep, true, strokePaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
			if (Math.sqrt(dx * dx + dy * dy) <= dp(radius + separateDistence)) {
				float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
				// Turned so that 0 is the top, where the first slice starts.
				float fromTop = (angle + 90 + 360) % 360;
				for (int i = 0; i < sizes.length; i++) {
					if (fromTop < startAngle(i + 1) + 90) {
						boolean backsel = i == selected;
						selected = backsel ? -1 : i;
						invalidate();
						notifyListener(i, backsel);
						break;
					}
				}
			}
			performClick();
		}
		return true;
	}

	private void notifyListener(int position, boolean backsel) {
		if (listener != null) {
			float start = startAngle(position);
			listener.onPieChartItemSelected(this, position, Math.round(sizes[position] / whole() * 100) + "%",
					sizes[position], start, backsel, start + sizes[position] / whole() * 360);
		}
	}
}
