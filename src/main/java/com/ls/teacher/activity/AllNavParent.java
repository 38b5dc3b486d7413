/*
 * An Activity base that gives each page a title bar. setContentView sets a layout that contains
 * R.id.nav_title and writes the title into it. setContentView1 instead loads the shared
 * all_cancel_nav shell and inflates the page layout into that shell's nav_all container. The other
 * methods change the title, show the nav_more button with text or an image, close the page, or
 * start another activity with no extras.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.study.util.OtherProUtil;

public class AllNavParent extends Activity {

    /**
     * 带头部的layout页面
     *
     * @param layoutResID
     * @param title
     */
    public void setContentView(int layoutResID, String title) {
        // The given layout must contain R.id.nav_title, or the next line throws.
        super.setContentView(layoutResID);
        TextView textView = (TextView) findViewById(R.id.nav_title);
        textView.setText(title);
    }

    /**
     * 去掉header，只有左侧返回的layout页面
     *
     * @param layoutResID
     * @param title
     */
    public void setContentView1(int layoutResID, String title) {
        // The shell is set first, so nav_title and nav_all exist before addNav inflates the page
        // into nav_all.
        setContentView(R.layout.all_cancel_nav, title);
        addNav(layoutResID);
    }

    public void setNavTitle(String title) {
        TextView textView = (TextView) findViewById(R.id.nav_title);
        textView.setText(title);
    }

    /**
     * 初始化更多按钮文字并显示
     *
     * @param name
     */
    public void setMoreBtn(String name) {
        Button button = (Button) findViewById(R.id.nav_more);
        button.setText(name);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化更多按钮图片并显示
     *
     * @param img
     */
    public void setMoreBtn(int img) {
        Button button = (Button) findViewById(R.id.nav_more);
        // The image is drawn on the button's right side, and the padding is then cleared to zero.
        OtherProUtil.setViewRightImg(button, img);
        button.setPadding(0, 0, 0, 0);
        button.setVisibility(View.VISIBLE);
    }


    private void addNav(int layoutResID) {
        LinearLayout nav_all = (LinearLayout) findViewById(R.id.nav_all);
        // The same match-parent FrameLayout params are used for nav_all itself and for the
        // inflated page, so both fill their parent.
        FrameLayout.LayoutParams rl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        nav_all.setLayoutParams(rl);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null root drops the root attributes of the page layout and uses rl in
        // their place.
        nav_all.addView(inflater.inflate(layoutResID, null), rl);
    }

    /**
     * The View parameter fits an android:onClick attribute in XML.
     */
    public void backClick(View view) {
        finish();
    }

    public void toNextPage(Class cla) {
        Intent intent = new Intent(this, cla);
        startActivity(intent);
    }

}
