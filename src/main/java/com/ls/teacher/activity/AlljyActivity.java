/*
 * Lists every handout of one class. setupView registers the activity with SysApplication, then
 * runs initView, initContent and initData in that order. Views must be found before initContent
 * wires them, and initContent reads classid from the intent extras before initData sends it.
 * initData sends a classhandoutDetail request with classid and the stored UserId. A non-null reply
 * is parsed with Gson into ClasshandoutDetailEntity, whose result list replaces the adapter's
 * list. Tapping a row opens ShangkeActivity with that row's LessonsID taken from the same parsed
 * entity.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.adapter.AlljyAdapter;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.ClasshandoutDetailEntity;
import com.ls.study.entity.ClasshandoutDetailListEntity;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部讲义
 */

public class AlljyActivity extends BaseNewActivity {

    private ImageView title_fanhui;
    private TextView title_textview;
    private String classid;
    private XUtilHttp http = XUtilHttp.getIntenter();
    private SharedPreXML xml = SharedPreXML.getIntenter();
    /**
     * Replaced wholesale by the response list, never appended to; the adapter gets the new
     * reference through setOblist.
     */
    List<ClasshandoutDetailListEntity> oblist = new ArrayList<ClasshandoutDetailListEntity>();
    private AlljyAdapter adapter;
    private ListView listView;
    /**
     * Null until a reply is parsed; row clicks read lessons from it.
     */
    private ClasshandoutDetailEntity classhandoutDetailEntity;

    @Override
    public void setupView() {
        SysApplication.getInstance().addActivity(this);
        initView();
        initContent();
        initData();
    }

    @Override
    public void setContent() {
        setContentView(R.layout.alljy_activity);
    }

    @Override
    public void setModel() {
    }

    @Override
    public boolean getIntentValue() {
        return true;
    }

    private void initView() {
        title_fanhui = getImageView(R.id.title_fanhui);
        title_textview = getTextView(R.id.title_textview);
        listView = (ListView) findViewById(R.id.listView);
    }

    private void initContent() {
        title_textview.setText("全部讲义");
        title_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new AlljyAdapter(this, oblist);
        listView.setAdapter(adapter);

        // Without extras, classid is empty, and the request is still sent with it.
        if (getIntent().getExtras() != null) {
            classid = getIntent().getExtras().getString("classid");
        } else {
            classid = "";
        }

        Log.i("classid***", classid);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlljyActivity.this, ShangkeActivity.class);
                // Depends on classhandoutDetailEntity being set, which only a parsed reply does.
                // Row indexes line up because the adapter shows the same result list.
                intent.putExtra("LessonsID", classhandoutDetailEntity.getResult().get(position).getLessonsID());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        Log.i("yonghu***", xml.getString("UserId"));
        Log.i("classid", classid);

        // The first row holds only the request name; every later row is a key/value pair.
        String[][] send = {
                {"classhandoutDetail"},
                {"ClassCode", classid},
                {"userid", xml.getString("UserId")},
                {"ClickTime", "1"}
        };
        http.addAllSend(send, new SuceessValue() {
            @Override
            public void returnSuceess(String data) {
                // A null reply leaves the current list and adapter unchanged.
                if (data != null) {
                    Log.i("alljydata***", data);
                    Gson gson = new Gson();
                    classhandoutDetailEntity = gson.fromJson(data, ClasshandoutDetailEntity.class);

                    if (classhandoutDetailEntity != null) {
                        oblist = classhandoutDetailEntity.getResult();
                        adapter.setOblist(oblist);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

}
