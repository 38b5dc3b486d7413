/*
 * A Gallery that advances one item to the right on a repeating timer, moves exactly one item per
 * fling, and mirrors the current item in a row of dot images. The dot row is a LinearLayout looked
 * up by init(View). That call must come before refreshView, because refreshView rebuilds the dots
 * and so needs the row. The timer starts in the constructor, runs until stopGD, and refreshView
 * stops it when fewer than two items exist. onItemSelected maps each adapter position onto a dot
 * with a modulo by size, so the adapter may report positions past the number of dots.
 */
package com.ls.study.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ls.study.confign.Confign;
import com.ls.study.util.DisplayUtil;
import com.ls.teacher.activity.R;

/**
 * 自定义Gallery
 * <p>
 * onInterceptTouchEvent
 * 重写该方法，保证上下滑动，不会左右切换Gallery
 */
public class FlingPageView extends Gallery implements android.widget.AdapterView.OnItemSelectedListener {


    /**
     * Null until init(View) finds it; getFrameLayout and onItemSelected both dereference it.
     */
    private LinearLayout ll_header_selected;//Gallery下的点Layout
    /**
     * Always a dot index in 0..size-1, because it is only set to 0 or to position % size.
     */
    private int header_selectedIndex;//被选中位置
    private GestureDetector mGestureDetector;
    /**
     * Dot count; while it is 0, onItemSelected does nothing.
     */
    private int size = 0;
    private Context context;


    /**
     * Created without a Looper argument, so the timer runs on the thread that built the view.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A simulated right-arrow press advances one item. Reposting afterwards makes this
            // repeat every Confign.setNavAminTime ms until stopGD removes it.
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            handler.postDelayed(this, Confign.setNavAminTime);
        }
    };


    public FlingPageView(Context context) {
        super(context);
        init(context);
    }

    public FlingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlingPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Used only inside onInterceptTouchEvent, to tell vertical drags from horizontal ones.
        mGestureDetector = new GestureDetector(new YScrollDetector());
        this.setOnItemSelectedListener(this);
        this.setUnselectedAlpha(1);
        this.setSoundEffectsEnabled(false);
        this.setCallbackDuringFling(true);
        this.setFadingEdgeLength(0);
        // Auto-advance starts as soon as the view is built, even before any data or dots exist.
        startGD();
    }

    //向左滑动
    private void scrollLeft() {
        onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
    }

    private void scrollRight() {
        onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocity is ignored and true is returned, so a fling always moves exactly one item. End
        // x at or left of start x counts as a swipe to the next item; for example, 300 then 120
        // gives scrollRight.
        if (e2.getX() <= e1.getX()) {
            scrollRight();
        } else {
            scrollLeft();
        }
        return true;
    }


    /**
     * 保证上下滑动时，Gallery不会切换
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the short-circuit &&, the gesture detector only sees events that the Gallery
        // itself would intercept.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    /**
     * <p>
     * 重写该方法，保证上下滑动，不会左右切换Gallery
     * <p>
     * onScroll
     * 如果左右滑动，不拦截滑动事件，mGestureDetector.onTouchEvent(ev) false
     * 如果上下滑动,拦截滑动事件，mGestureDetector.onTouchEvent(ev) true
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A tie counts as vertical: for example, distanceX 5 and distanceY -5 returns true.
            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }

    public void stopGD() {
        handler.removeCallbacks(runnable);
    }

    public void startGD() {
        // Removing first keeps at most one pending runnable, so repeated calls never speed up the
        // advance.
        stopGD();
        handler.postDelayed(runnable, Confign.setNavAminTime);
    }

    /**
     * 设置新的数据和长度
     *
     * @param viewSize
     */
    public void refreshView(int viewSize) {
        size = viewSize;
        // Requires an earlier init(View); otherwise ll_header_selected is null here.
        getFrameLayout(context);
        // With 0 or 1 items there is nothing to cycle through, so auto-advance is stopped.
        if (viewSize < 2) {
            stopGD();
        }
    }


    /**
     * Gallery下data加载完毕加载
     * init
     */
    public FlingPageView init(View view) {
        if (null == ll_header_selected) {
            ll_header_selected = (LinearLayout) view.findViewById(R.id.ll_header_selected);
        }
        return this;
    }

    /**
     * //Gallery下的点数量
     * getFrameLayout
     *
     * @param context
     */
    private void getFrameLayout(Context context) {
        // Resets to the first dot so it agrees with setSelection(0) below.
        header_selectedIndex = 0;
        ll_header_selected.removeAllViews();
        //若需要初始化未选中状态的点，注意缩小图片
        for (int i = 0; i < size; i++) {
            ImageView iv_ad_selected = new ImageView(context);
            // Each dot is 17dp square, with 4dp horizontal and 2dp vertical padding, converted to
            // pixels for this screen.
            iv_ad_selected.setLayoutParams(new Gallery.LayoutParams(DisplayUtil.dip2px(context, 17), DisplayUtil.dip2px(context, 17)));
            iv_ad_selected.setPadding(DisplayUtil.dip2px(context, 4), DisplayUtil.dip2px(context, 2), DisplayUtil.dip2px(context, 4), DisplayUtil.dip2px(context, 2));
            if (i == header_selectedIndex) {
                iv_ad_selected.setImageResource(R.drawable.dian_hover);
            } else {
                iv_ad_selected.setImageResource(R.drawable.dian_link);
            }
            ll_header_selected.addView(iv_ad_selected);
        }
        // With no items there is no position 0 to select.
        if (size > 0)
            this.setSelection(0);
    }

    /**
     * 选择下标变更
     * onItemSelected
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Guards against running before refreshView has built any dots.
        if (size == 0) {
            return;
        }
        if (ll_header_selected.getChildCount() == 0) {
            return;
        }
        // Example: with 4 dots, adapter position 9 lights dot 1.
        int posi = position % size;

        // The raw position is compared with a dot index. When they differ but posi equals the
        // stored index, the same dot is cleared and then re-lit, so the result is unchanged.
        if (position != header_selectedIndex) {
            // 非重复选取
            ((ImageView) ll_header_selected.getChildAt(header_selectedIndex)).setImageResource(R.drawable.dian_link);
            ((ImageView) ll_header_selected.getChildAt(posi)).setImageResource(R.drawable.dian_hover);
            header_selectedIndex = posi;
        }

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
