/*
 * Shows one micro-lecture video with its comment list. setupView clears the shared Mark.urls,
 * binds views, wires listeners and adapters, then requests the detail record for the id from the
 * launching intent. When the JSON reply arrives, the first result's url goes to the JC player
 * through handler message 1, and its comments fill the comment adapter. Pull-to-refresh and
 * load-more both repeat the same request. Tapping the overlay plays the same url in a plain
 * VideoView, the comment bar opens WritePinglunActivity for this id, and onPause releases the JC
 * player.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.ralbetec.mark.Mark;
import com.ls.study.adapter.WeikeNoteAdapter;
import com.ls.study.adapter.WeikePinglunAdapter;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.GetwaredetailsEntity;
import com.ls.study.entity.GetwaredetailsListEntity;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;
import com.ls.teacher.R;

import fm.jiecao.jcvideoplayer_lib.JCBuriedPoint;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class WeikeDetailActivity extends BaseNewActivity {

    private TextView title_textview;
    private ImageView title_fanhui;
    private ImageView title_share;
    private ListView pinglun_listView, note_listView;
    private RadioGroup pinglun_radioButton;
    private RadioButton pinglun_rb, note_rb;
    private TextView write_pinglun_tv, pinglun_num;
    private VideoView videoView1;
    private String urls;
    private WeikePinglunAdapter weikePinglunAdapter;
    private WeikeNoteAdapter weikeNoteAdapter;
    public XUtilHttp http = XUtilHttp.getIntenter();
    /**
     * Detail id from the intent extra "id", or "" when the intent carries no extras; it is both
     * the request key and the comid passed to the comment writer.
     */
    private String id;
    private GetwaredetailsEntity getwaredetailsEntity;
    /**
     * Video address of the first result. It stays "" until a reply arrives, so tapping the overlay
     * before then hands the VideoView an empty path.
     */
    private String url = "";
    private JCVideoPlayer jcPlayer;
    private LinearLayout pinglun;
    private RelativeLayout sanjiao;
    /**
     * Refresh container, assigned in initContent; it must exist before initData runs, because the
     * reply callback calls stopAllState on it.
     */
    public XRefreshView pull;
    @Override
    public void setModel() {

    }

    @Override
    public boolean getIntentValue() {
        return true;
    }

    @Override
    public void setContent() {
        setContentView(R.layout.weike_detail);

    }

    @Override
    public void setupView() {
        SysApplication.getInstance().addActivity(this);
        Mark.urls = null;
        // Order matters here. initView binds the views that initContent wires up, and initContent
        // reads the intent id and creates pull and the comment adapter that initData and its reply
        // use.
        initView();
        initContent();
        initData();
    }
    /**
     * Fetches the detail record named by id; the first row of param names the request and the
     * later rows are key/value pairs. The callback does nothing when data is null, so stopAllState
     * is not called then. It assumes the parsed result list has at least one entry, since every
     * value is read from index 0.
     */
    private void initData() {
        String[][] param = {{"getwaredetails"}, {"id", id}};
        http.addAllSend(param, new SuceessValue() {
            @Override
            public void returnSuceess(String data) {
                if (data != null) {
                    Log.i("Weike详情data***", data);
                    pull.stopAllState();
                    getwaredetailsEntity = new Gson().fromJson(data, GetwaredetailsEntity.class);
                    Log.i("Weike详情url***", getwaredetailsEntity.getResult().get(0).getUrl());
                    url = getwaredetailsEntity.getResult().get(0).getUrl();
                    // Posts to the handler instead of calling setUp here, so player setup always
                    // passes through the Mark.urls check on the handler.
                    handler.sendEmptyMessage(1);
                    // setList replaces the list instead of appending to it, so a refresh or a
                    // load-more shows the same full comment list again, not a further page.
                    weikePinglunAdapter.setList(getwaredetailsEntity.getResult().get(0).getComments());
                    weikePinglunAdapter.notifyDataSetChanged();
                    // The count text is built from the list size; for example, five comments give
                    // "共有5条评论".
                    pinglun_num.setText("共有" +getwaredetailsEntity.getResult().get(0).getComments().size()+"条评论");
                }
            }
        });
    }

    /**
     * Message 1 configures the player only while Mark.urls is null. setupView clears it, so each
     * screen sets up its own url once and later reloads skip setUp. Returning false lets
     * Handler.handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (Mark.urls == null) {
                        Mark.urls = url;
                        jcPlayer.setUp(Mark.urls, "");
                        jcPlayer.setJcBuriedPoint(buriedPoint);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Playback event hooks attached to the player in handler message 1. Each one only logs its own
     * event name under the tag JCJC and has no other effect.
     */
    JCBuriedPoint buriedPoint = new JCBuriedPoint() {
        @Override
        public void POINT_START_ICON(String title, String url) {
            Log.i("JCJC", "POINT_START_ICON");
        }

        @Override
        public void POINT_START_THUMB(String title, String url) {
            Log.i("JCJC", "POINT_START_THUMB");
        }

        @Override
        public void POINT_STOP(String title, String url) {
            Log.i("JCJC", "POINT_STOP");
        }

        @Override
        public void POINT_STOP_FULLSCREEN(String title, String url) {
            Log.i("JCJC", "POINT_STOP_FULLSCREEN");
        }

        @Override
        public void POINT_RESUME(String title, String url) {
            Log.i("JCJC", "POINT_RESUME");
        }

        @Override
        public void POINT_RESUME_FULLSCREEN(String title, String url) {
            Log.i("JCJC", "POINT_RESUME_FULLSCREEN");
        }

        @Override
        public void POINT_CLICK_BLANK(String title, String url) {
            Log.i("JCJC", "POINT_CLICK_BLANK");
        }

        @Override
        public void POINT_CLICK_BLANK_FULLSCREEN(String title, String url) {
            Log.i("JCJC", "POINT_CLICK_BLANK_FULLSCREEN");
        }

        @Override
        public void POINT_CLICK_SEEKBAR(String title, String url) {
            Log.i("JCJC", "POINT_CLICK_SEEKBAR");
        }

        @Override
        public void POINT_CLICK_SEEKBAR_FULLSCREEN(String title, String url) {
            Log.i("JCJC", "POINT_CLICK_SEEKBAR_FULLSCREEN");
        }

        @Override
        public void POINT_AUTO_COMPLETE(String title, String url) {
            Log.i("JCJC", "POINT_AUTO_COMPLETE");
        }

        @Override
        public void POINT_AUTO_COMPLETE_FULLSCREEN(String title, String url) {
            Log.i("JCJC", "POINT_AUTO_COMPLETE_FULLSCREEN");
        }

        @Override
        public void POINT_ENTER_FULLSCREEN(String title, String url) {
            Log.i("JCJC", "POINT_ENTER_FULLSCREEN");
        }

        @Override
        public void POINT_QUIT_FULLSCREEN(String title, String url) {
            Log.i("JCJC", "POINT_QUIT_FULLSCREEN");
        }
    };

    /**
     * Looks up the views by id; getListView, getImageView and getTextView come from the base
     * activity. This must run before initContent, which sets listeners on these fields.
     */
    private void initView() {
        jcPlayer = (JCVideoPlayer) findViewById(R.id.jcPlayer);
        pinglun_listView = getListView(R.id.pinglun_listView);
        note_listView = getListView(R.id.note_listView);
        title_fanhui = getImageView(R.id.title_fanhui);
        title_textview = getTextView(R.id.title_textview);
        title_share = getImageView(R.id.title_share);
        pinglun_radioButton = (RadioGroup) findViewById(R.id.pinglun_radioButton);
        pinglun_rb = (RadioButton) findViewById(R.id.pinglun_rb);
        note_rb = (RadioButton) findViewById(R.id.note_rb);
        write_pinglun_tv = (TextView) findViewById(R.id.write_pinglun_tv);
        videoView1 = (VideoView) findViewById(R.id.videoView1);
        pinglun_num= (TextView) findViewById(R.id.pinglun_num);
        sanjiao = (RelativeLayout) findViewById(R.id.sanjiao);
        pinglun = (LinearLayout) findViewById(R.id.pinglun);
    }

    private void initContent() {

        // Falls back to an empty id when the screen is launched without extras, and the request is
        // then sent with that empty id.
        if (getIntent().getExtras() != null) {

            id = getIntent().getExtras().getString("id");

        } else {
            id = "";
        }
        // Plays url in the separate VideoView rather than in the JC player, and hides the overlay
        // so it cannot be tapped again.
        sanjiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView1.setVideoPath(url);
                videoView1.start();
                videoView1.requestFocus();
                sanjiao.setVisibility(View.GONE);
            }
        });
        pull = (XRefreshView) findViewById(R.id.pull);
        // Load-more is enabled but not triggered automatically. Both gestures below call initData,
        // which fetches the same whole record again.
        pull.setPullLoadEnable(true);
        pull.setAutoLoadMore(false);
        pull.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
            }
            @Override
            public void onLoadMore(boolean isSlience) {
                initData();
            }
            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
        title_textview.setText("视频详情");
        weikePinglunAdapter = new WeikePinglunAdapter(context);
        weikeNoteAdapter = new WeikeNoteAdapter(context);
        pinglun_listView.setAdapter(weikePinglunAdapter);
        note_listView.setAdapter(weikeNoteAdapter);
        pull.setAutoRefresh(true);
        // The button is checked before the listener below is attached, so this initial check does
        // not run onCheckedChanged; the starting visibility of the two lists comes from the
        // layout.
        pinglun_rb.setChecked(true);
        // Shows only the list that matches the checked button; any other id leaves both
        // visibilities unchanged.
        pinglun_radioButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (pinglun_rb.getId() == checkedId) {
                    pinglun_listView.setVisibility(View.VISIBLE);
                    note_listView.setVisibility(View.GONE);
                } else if (note_rb.getId() == checkedId) {
                    pinglun_listView.setVisibility(View.GONE);
                    note_listView.setVisibility(View.VISIBLE);
                }
            }
        });
        title_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pinglun_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        note_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Opens the comment editor with this detail's id as comid and with type "3".
        pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeikeDetailActivity.this, WritePinglunActivity.class);
                intent.putExtra("comid", id);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases JC player playback whenever the screen leaves the foreground. Mark.urls stays
        // set, so handler message 1 skips setUp until setupView clears it again.
        jcPlayer.releaseAllVideos();
    }
}
