package com.ls.study.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * SwipeRefreshLayout with the two setters that support-v4 19.1.0 lacks. There its progress is a bar
 * along the top, whose colours can be set only as resource ids or through its private members.
 */
public class SwipeRefreshLayoutView extends SwipeRefreshLayout {

	private int progressOffset;

	public SwipeRefreshLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The bar's colours as colour values; fewer than four are repeated in turn. */
	public void setColorSchemeColors(int... colors) {
		try {
			Field field = SwipeRefreshLayout.class.getDeclaredField("mProgressBar");
			field.setAccessible(true);
			Object bar = field.get(this);
			Method m = bar.getClass().getDeclaredMethod("setColorScheme", int.class, int.class, int.class, int.class);
			m.setAccessible(true);
			m.invoke(bar, colors[0], colors[1 % colors.length], colors[2 % colors.length], colors[3 % colors.length]);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The 19.1.0 bar neither travels nor scales, so it is drawn at end px below the top; start and
	 * scale change nothing.
	 */
	public void setProgressViewOffset(boolean scale, int start, int end) {
		progressOffset = end;
		invalidate();
	}

	/** SwipeRefreshLayout draws its bar after the children, so all is moved down and the children moved back. */
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(0, progressOffset);
		super.draw(canvas);
		canvas.restore();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(0, -progressOffset);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
