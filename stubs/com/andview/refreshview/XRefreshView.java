/*
 * Stand-in for the XRefreshView pull-to-refresh library: a container around one scrolling child.
 * Pulling down with the child at its top refreshes; pulling up with the child at its end loads
 * more. Only the members the app calls are here.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

	private SimpleXRefreshListener listener;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loading;
	private float downY;
	private final int touchSlop;

	public XRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setXRefreshViewListener(SimpleXRefreshListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	/** Loading more starts only from a pull here, never by scrolling alone. */
	public void setAutoLoadMore(boolean autoLoadMore) {
	}

	/** Refreshes once the view is laid out. */
	public void setAutoRefresh(boolean autoRefresh) {
		if (autoRefresh) {
			startRefresh();
		}
	}

	/** Does nothing while a refresh is running; the listener is called after the current work. */
	public void startRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRefresh();
				}
			}
		});
	}

	public void stopAllState() {
		refreshing = false;
		loading = false;
	}

	private View content() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	private boolean canPull(float dy) {
		View child = content();
		if (dy > touchSlop) {
			return child == null || !child.canScrollVertically(-1);
		}
		return dy < -touchSlop && pullLoadEnable
				&& (child == null || !child.canScrollVertically(1));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			return false;
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				return true;
			case MotionEvent.ACTION_UP:
				float dy = ev.getY() - downY;
				if (!canPull(dy)) {
					return true;
				}
				if (listener != null) {
					listener.onRelease(dy);
				}
				if (dy > 0) {
					startRefresh();
				} else if (!loading && !refreshing) {
					loading = true;
					if (listener != null) {
						listener.onLoadMore(false);
					}
				}
				return true;
			default:
				return true;
		}
	}

	public static class SimpleXRefreshListener {
		public void onRefresh() {
		}

		public void onLoadMore(boolean isSilence) {
		}

		public void onRelease(float direction) {
		}
	}
}
