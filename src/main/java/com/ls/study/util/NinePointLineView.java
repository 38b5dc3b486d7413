package com.ls.study.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Gesture lock of 3x3 dots numbered 1 to 9, row by row. The finger joins dots; when it lifts, the
 * dot numbers in order (e.g. "1235") go to SendMess and the drawing is cleared.
 */
public class NinePointLineView extends View {

	public interface SendMess {
		void sendSize(String size);
	}

	private SendMess sendMess;
	private final ArrayList<Integer> points = new ArrayList<Integer>();
	private float fingerX, fingerY;

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NinePointLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		dotPaint.setStyle(Paint.Style.STROKE);
		dotPaint.setStrokeWidth(2 * density);
		linePaint.setColor(Color.rgb(0, 174, 237));
		linePaint.setStrokeWidth(4 * density);
	}

	public void setOnDownSizeLis(SendMess sendMess) {
		this.sendMess = sendMess;
	}

	/** Side of one of the 3x3 cells of the square centred in the view. */
	private float cell() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int dot) {
		return (getWidth() - 3 * cell()) / 2 + (dot % 3 + 0.5f) * cell();
	}

	private float centerY(int dot) {
		return (getHeight() - 3 * cell()) / 2 + (dot / 3 + 0.5f) * cell();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = cell() / 4;
		for (int dot = 0; dot < 9; dot++) {
			dotPaint.setColor(points.contains(dot) ? linePaint.getColor() : Color.GRAY);
			canvas.drawCircle(centerX(dot), centerY(dot), radius, dotPaint);
		}
		for (int i = 1; i < points.size(); i++) {
			canvas.drawLine(centerX(points.get(i - 1)), centerY(points.get(i - 1)),
					centerX(points.get(i)), centerY(points.get(i)), linePaint);
		}
		if (!points.isEmpty()) {
			int last = points.get(points.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		fingerX = event.getX();
		fingerY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			points.clear();
			// falls through: the dot under the finger counts at once
		case MotionEvent.ACTION_MOVE:
			// A dot joins the pattern the first time the finger comes within a third of a cell of it.
			for (int dot = 0; dot < 9; dot++) {
				if (!points.contains(dot) && Math.hypot(fingerX - centerX(dot), fingerY - centerY(dot)) < cell() / 3) {
					points.add(dot);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!points.isEmpty() && sendMess != null) {
				StringBuilder pattern = new StringBuilder();
				for (int dot : points) {
					pattern.append(dot + 1);
				}
				sendMess.sendSize(pattern.toString());
			}
			points.clear();
			break;
		case MotionEvent.ACTION_CANCEL:
			points.clear();
			break;
		}
		invalidate();
		return true;
	}
}
