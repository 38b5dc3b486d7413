/*
 * Shows a paged list of answer records for one paper. onCreate builds the layout through
 * setContentView1, passing itself to AllNav, and reads the paper id and the biaoshi flag from the
 * intent. It binds an adapter over AllNav's shared list and requests an automatic refresh. getData
 * picks the request by biaoshi: 1 sends getanswers1 with subjectid and pageno, and 2 sends
 * getanswers plus the class code from Knowledge.classid. Any other value sends no request. Page 1
 * replaces the list and later pages append to it.
 */
package com.ls.teacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.ls.study.adapter.AnswerRecordAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SysApplication;

public class AnswerRecord extends AllNav implements AllActivity {

    private String id;//试卷ID
    private ListView listView;
    private AnswerRecordAdapter adapter;
    private int biaoshi;//1为课外做题，2课堂练习

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView1(R.layout.all_listview_model, "答题记录", this);
        SysApplication.getInstance().addActivity(this);
        id = getIntent().getStringExtra("id");
        // -1 when the extra is missing, which matches neither branch in getData.
        biaoshi = getIntent().getIntExtra("biaoshi", -1);
        listView = (ListView) findViewById(R.id.listView);
        // The adapter holds the same list object that getData changes in place, so
        // notifyDataSetChanged is enough to refresh it.
        adapter = new AnswerRecordAdapter(this, list);
        listView.setAdapter(adapter);
        pull.setAutoRefresh(true);
    }

    @Override
    public void getData() {

        if (biaoshi == 1) {
            String[][] send = {
                    {"getanswers1"},
                    {"subjectid", id},
                    {"pageno", page + ""}
            };
            http.addSend(send, new SuceessValue() {
                @Override
                public void returnSuceess(String data) {
                    // The pull state is stopped before the null check, so it also ends when no
                    // data comes back.
                    pull.stopAllState();
                    if (data != null) {
                        Log.i("答题记录", data);
                        // Page 1 replaces the rows, and later pages append. Example: page 2 adds
                        // its rows after the rows from page 1.
                        if (page == 1)
                            list.clear();
                        list.addAll(JsonUtil.getArrayList(data));
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (biaoshi == 2) {
            String[][] send = {
                    {"getanswers"},
                    {"subjectid", id},
                    {"pageno", page + ""},
                    {"classcode", Knowledge.classid}
            };
            http.addSend(send, new SuceessValue() {
                @Override
                public void returnSuceess(String data) {
                    pull.stopAllState();
                    if (data != null) {
                        Log.i("答题记录", data);
                        if (page == 1)
                            list.clear();
                        list.addAll(JsonUtil.getArrayList(data));
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
