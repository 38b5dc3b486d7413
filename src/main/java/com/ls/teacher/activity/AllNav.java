/*
 * Adds pull-to-refresh paging to the header pages of AllNavParent. A subclass passes itself as an
 * AllActivity to setContentView or setContentView1, and its layout must contain R.id.pull. Pulling
 * down resets page to 1, and pulling up to load more increments it. Either way the listener then
 * calls the activity's getData, which reads page and fills the shared list. The public http, xml,
 * list, page and req fields are shared state for subclasses.
 */
package com.ls.teacher.activity;

import com.andview.refreshview.XRefreshView;
import com.ls.study.confign.AllActivity;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.XUtilHttp;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.Callback;

public class AllNav extends AllNavParent {

    /**
     * Handle of an outstanding request; reqCancel cancels it and sets it to null, so a second call
     * does nothing.
     */
    public Callback.Cancelable req;
    public XUtilHttp http = XUtilHttp.getIntenter();
    public SharedPreXML xml = SharedPreXML.getIntenter();
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
    /**
     * Page numbers start at 1; subclasses send this value and clear list when it is 1.
     */
    public int page = 1;
    public XRefreshView pull;

    /**
     * 含有header的layout页面
     *
     * @param layoutResID
     * @param title
     */
    public void setContentView(int layoutResID, String title, final AllActivity activity) {
        setContentView(layoutResID, title);
        init(activity);
    }

    public void setContentView1(int layoutResID, String title, final AllActivity activity) {
        setContentView1(layoutResID, title);
        init(activity);
    }

    private void init(final AllActivity activity) {
        pull = (XRefreshView) findViewById(R.id.pull);
        pull.setPullLoadEnable(true);
        // Loading more happens only after an explicit pull up, never when the user merely reaches
        // the end.
        pull.setAutoLoadMore(false);
        pull.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            /**
             * 刷新时的表现
             */
            @Override
            public void onRefresh() {
                if (activity != null) {
                    page = 1;
                    activity.getData();
                }
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                if (activity != null) {
                    // Incremented before the request is made, and not rolled back if the request
                    // fails.
                    page++;
                    activity.getData();
                }
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request handle is cancelled when the activity is destroyed.
        reqCancel();
    }

    public void reqCancel() {
        if (req != null) {
            req.cancel();
            req = null;
        }
    }

}
