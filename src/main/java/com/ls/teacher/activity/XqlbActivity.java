/*
 * Shows the resource items held by the static NewsDetail.newsDetailEntity in a list and opens a
 * detail screen chosen by each item's type. Nothing is loaded here: the entity must already be set
 * before this screen starts. initContent sets the title and back button, builds an XqlbAdapter
 * over the entity's list, and handles item clicks. Each click reads the item again from the same
 * static entity and passes only its id to the chosen screen.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.study.adapter.XqlbAdapter;
import com.ls.study.entity.NewsDetailresInfo;
import com.ls.study.util.SysApplication;

import java.util.ArrayList;
import java.util.List;

public class XqlbActivity extends BaseNewActivity {
    private ImageView title_fanhui;
    private TextView title_textview;
    private ListView listView;

    /**
     * The initial empty list is replaced in initContent by the list taken from the static entity.
     */
    List<NewsDetailresInfo> oblist = new ArrayList<>();
    private XqlbAdapter adapter;

    @Override
    public void setContent() {
        setContentView(R.layout.xqlb_activity);
    }

    @Override
    public void setupView() {

        SysApplication.getInstance().addActivity(this);
        initView();
        initContent();
    }

    private void initView() {
        title_fanhui = getImageView(R.id.title_fanhui);
        title_textview = getTextView(R.id.title_textview);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void setModel() {

    }

    private void initContent() {
        title_textview.setText("详情列表");
        title_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // Precondition: NewsDetail.newsDetailEntity must be non-null here. When getResInfo returns
        // null no adapter is set and the list stays empty.
        oblist = NewsDetail.newsDetailEntity.getResInfo();
        Log.i("后oblist", String.valueOf(oblist));
        if ( oblist != null) {
            adapter = new XqlbAdapter( this, oblist);
           listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // The item is looked up by position in the static entity's list, which is the same
                // list the adapter was built from, so the positions match.
                String type = NewsDetail.newsDetailEntity.getResInfo().get(position).getType();
                // Type "2" opens CoursewareDetail, "3" and "5" both open WeikeDetailActivity, and
                // "4" opens PictureDetailRiliActivity; for example, an item of type "5" opens the
                // same screen as one of type "3".
                if (type.equals("2")) {
                    intent = new Intent(XqlbActivity.this,
                            CoursewareDetail.class);

                } else if (type.equals("3")) {
                    intent = new Intent(XqlbActivity.this,
                            WeikeDetailActivity.class);

                } else if (type.equals("4")) {
                    intent = new Intent(XqlbActivity.this,
                            PictureDetailRiliActivity.class);

                } else if (type.equals("5")) {
                    intent = new Intent(XqlbActivity.this,
                            WeikeDetailActivity.class);

                }
                // Types without a detail screen are not opened
                if (intent == null) {
                    return;
                }
                // The detail screen receives only the item's id under the key "id".
                intent.putExtra("id", NewsDetail.newsDetailEntity.getResInfo().get(position).getId());

                startActivity(intent);
            }
        });

    }


    @Override
    public boolean getIntentValue() {


        return true;
    }

}
