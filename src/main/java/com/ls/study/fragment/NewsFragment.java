/*
 * Lists messages for one class, page by page, in a pull-to-refresh list inherited from
 * AllNavFragment. getData sends a "msglist" request with the user id, classid and the inherited
 * page number; page 1 replaces the list and later pages append to it. The nav_more button opens
 * InfoSelectClassActivity, setClassid switches the class and restarts the refresh, and tapping a
 * row opens NewsDetail with that row's msgId.
 */
package com.ls.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ls.study.adapter.NewsAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.teacher.activity.InfoSelectClassActivity;
import com.ls.teacher.activity.NewsDetail;
import com.ls.teacher.activity.R;

public class NewsFragment extends AllNavFragment implements AllActivity, View.OnClickListener {
    private ListView listView;
    private NewsAdapter adapter;
    private SharedPreXML xml = SharedPreXML.getIntenter();
    /**
     * Class filter sent with every request; it stays "0" until setClassid replaces it.
     */
    private String classid = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, R.layout.news, this);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new NewsAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        view.findViewById(R.id.nav_more).setVisibility(View.VISIBLE);
        view.findViewById(R.id.nav_more).setOnClickListener(this);
        // Turns on automatic refresh on the inherited pull control, so the list can load without a
        // manual pull.
        pull.setAutoRefresh(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(getActivity(), NewsDetail.class);
                // The adapter is built on the same inherited list, so a row's position indexes
                // straight into the data it shows.
                intent.putExtra("msgId", list.get(position).get("msgId"));
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Stores the new class and starts a refresh, so the list reloads for that class.
     */
    public void setClassid(String classid) {
        this.classid = classid;
        pull.startRefresh();
    }

    @Override
    public void getData() {
        Log.i("stmsglist" + Confign.url,
                ";userid=" + xml.getString("UserId") + ";classid="
                        + classid + ";pageno=" + page);
        String[][] param = {{"msglist"},
                {"userid", xml.getString("UserId")},
                {"classid", classid}, {"pageno", page + ""}};
        http.addSend(param, new SuceessValue() {

            @Override
            public void returnSuceess(String data) {
                // Ends the pull control's refresh state before the null check, so it also stops
                // when no data comes back.
                pull.stopAllState();
                if (data != null) {
                    Log.i("消息数据data******", data);
                    // Example: on page 1 the old rows are cleared and replaced; on page 2 the new
                    // rows are appended after page 1's.
                    if (page == 1)
                        list.clear();
                    list.addAll(JsonUtil.getArrayList(data));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        toNextPage(InfoSelectClassActivity.class);

    }

}
