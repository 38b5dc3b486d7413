/*
 * Shows the assign_task layout inside the back-only shell, titled 布置, with the more button
 * labelled 重置.
 */
package com.ls.teacher.activity;

import android.os.Bundle;
import android.view.View;

public class AssignTask extends AllNavParent {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView1(R.layout.assign_task, "布置");
        setMoreBtn("重置");

    }

    public void moreClick(View view) {

    }
}
