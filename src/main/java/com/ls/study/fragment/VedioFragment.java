/*
 * Lists the video resources of one course chapter, with search and multi-select for assigning
 * them. getData sends a "getware" request of type "4" for the courseid and chapterid of the
 * Knowledge passed in, plus the current keywords, and replaces the adapter's rows with the
 * response. Tapping a row clears Mark.urls and opens WeikeDetailActivity with the row's id.
 * moreClick switches between a search box and a selection mode, and the next button passes the
 * checked ids and names to Buzhi_Activity. Showing the fragment again restarts the refresh.
 */
package com.ls.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbetec.mark.Mark;
import com.ls.study.adapter.VedioAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.OtherUtil;
import com.ls.study.util.ToastUtil;
import com.ls.teacher.activity.Buzhi_Activity;
import com.ls.teacher.activity.Knowledge;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.WeikeDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class VedioFragment extends AllNavFragment implements AllActivity, AdapterView.OnItemClickListener, View.OnClickListener {

    private VedioAdapter adapter;
    private String keywords;
    private String return_opt;

    private ListView listView;
    private Button next;

    private View line;
    private View search_k;
    private EditText search;
    private Knowledge know;
    private String resname;

    /**
     * Knowledge supplies the courseid and chapterid for each request; the class id comes from the
     * static Knowledge.classid.
     */
    public VedioFragment(Knowledge know) {
        this.know = know;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, R.layout.vedio_fragment, this);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new VedioAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Requests the first load at once, before the remaining views are looked up.
        pull.startRefresh();

        line = view.findViewById(R.id.line);
        next = (Button) view.findViewById(R.id.next);
        next.setOnClickListener(this);
        search_k = view.findViewById(R.id.search_k);
        search = (EditText) view.findViewById(R.id.search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String data = search.getText().toString();
                    // Only non-empty text is kept as keywords; the keyboard is closed before the
                    // reload.
                    if (ToastUtil.isDataNull(data, "搜索内容不能为空")) {
                        OtherUtil.closeInputMethod(getActivity());
                        keywords = data;
                        pull.startRefresh();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        return view;
    }


    @Override
    public void getData() {

        // keywords stays null until a search is made and is reset to "" by moreClick with tag "1".
        String[][] param = {{"getware"},
                {"courseid", know.courseid},
                {"chapterid", know.chapterid}, {"type", "4"}, {"keywords", keywords}
        };
        http.addSend(param, new SuceessValue() {

            @Override
            public void returnSuceess(String data) {
                // Ends the pull control's refresh state before the null check, so it stops even
                // when no data arrives.
                pull.stopAllState();
                if (data != null) {
                    Log.i("视频data***", data);
                    ArrayList<HashMap<String, String>> li = JsonUtil.getArrayList(data);
                    Log.i("解析的数据微课************", (li.isEmpty() ? "" : li.get(0).get("type") + ""));
                    // Each response replaces the whole list; there is no paging, so a refresh
                    // never appends.
                    list.clear();
                    list.addAll(JsonUtil.getArrayList(data));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Resets the static Mark.urls before each detail screen is opened.
        Mark.urls = null;
        Intent intent = new Intent(getActivity(), WeikeDetailActivity.class);
        intent.putExtra("id", list.get(position).get("id"));
        startActivity(intent);
    }

    /**
     * The tag of the tapped button picks the action: "1" leaves selection mode, clears the search
     * and toggles the search box; "2" hides the search box and toggles selection mode.
     */
    public void moreClick(View morebtn) {
        String status = morebtn.getTag().toString();
        if ("1".equals(status)) {
            line.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            adapter.setCheck(false);
            keywords = "";
            search.setText("");

            if (search_k.getVisibility() == View.GONE) {
                search_k.setVisibility(View.VISIBLE);
            } else {
                search_k.setVisibility(View.GONE);
            }
        } else if ("2".equals(status)) {
            search_k.setVisibility(View.GONE);
            // Example: with line GONE, show is true, so line and next become visible and the
            // adapter shows check boxes; the next tap with tag "2" reverses all three.
            boolean show = line.getVisibility() == View.GONE;
            line.setVisibility(show ? View.VISIBLE : View.GONE);
            next.setVisibility(show ? View.VISIBLE : View.GONE);
            adapter.setCheck(show);

        }
    }

    @Override
    public void onClick(View v) {
        if (v == next) {
            // Collects the joined ids and names of the checked rows from the adapter and sends
            // them with hwtype "5".
            return_opt = adapter.BuzhiID();
            resname = adapter.BuzhiName();
            Log.i("拼接的id*****", return_opt);
            Intent intent = new Intent(getActivity(),
                    Buzhi_Activity.class);
            intent.putExtra("resids", return_opt);
            intent.putExtra("classid", Knowledge.classid);
            intent.putExtra("resname", resname);
            intent.putExtra("hwtype", "5");
            startActivity(intent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again.
        if (!hidden) {
            pull.startRefresh();
        }
    }


}
