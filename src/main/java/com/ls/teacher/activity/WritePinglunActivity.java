/*
 * Lets the user write a text comment with a whole-number star rating and post it to the server.
 * setupView registers the screen with SysApplication, looks up the views in initView, then
 * initContent reads comid and type from the intent and attaches the click listeners. The publish
 * button hides the keyboard and checks the text. It then copies the text and the rating into con
 * and starnum before initData builds the request from those fields and sends it through XUtilHttp.
 * A non-null reply clears the form so another comment can be written on the same screen.
 */
package com.ls.teacher.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ls.study.confign.SuceessValue;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class WritePinglunActivity extends BaseNewActivity {

    private ImageView title_fanhui;

    private TextView title_textview;

    private TextView title_fabu;
    private RatingBar room_ratingbar;

    private EditText comment;

    /**
     * comid and type come from the intent extras and are sent unchanged with every post; without
     * extras both are empty strings.
     */
    private String comid;
    private String type;
    /**
     * con and starnum are filled in the click handler just before initData runs, so each request
     * carries the values captured at that click.
     */
    private String con;
    private XUtilHttp http = XUtilHttp.getIntenter();

    private SharedPreXML xml = SharedPreXML.getIntenter();

    private int starnum = 0;

    @Override

    public void setContent() {

        setContentView(R.layout.wirte_pinglun);

    }


    @Override

    public void setupView() {

        SysApplication.getInstance().addActivity(this);

        // initView has to run first, because initContent sets text and listeners on the view
        // fields that initView fills.
        initView();

        initContent();

    }

    private void initView() {


        title_fanhui = getImageView(R.id.title_fanhui);

        title_textview = getTextView(R.id.title_textview);

        title_fabu = getTextView(R.id.title_fabu);

        comment = getEdit(R.id.comment);

        room_ratingbar = (RatingBar) findViewById(R.id.room_ratingbar);


    }


    @Override

    public void setModel() {


    }


    private void initContent() {

        // Bundle.getString returns null when extras exist but a key is missing, so the
        // empty-string default applies only when there are no extras at all.
        if (getIntent().getExtras() != null) {
            comid = getIntent().getExtras().getString("comid");
            type = getIntent().getExtras().getString("type");
        } else {

            comid = "";
            type = "";
        }

        title_textview.setText("写评论");

        title_fabu.setVisibility(View.VISIBLE);

        //将分颗的大小设置为1的整数倍
        room_ratingbar.setStepSize(1);

        title_fabu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard attached to the comment field is closed on every publish click,
                // whether or not the check below passes.
                imm.hideSoftInputFromWindow(WritePinglunActivity.this.comment.getWindowToken(), 0);

                // The check uses trimmed text, so input made only of spaces counts as empty: a
                // toast is shown and no request is sent.
                if (comment.getText().toString().trim() == null || comment.getText().toString().trim().equals("")) {

                    Toast.makeText(context, "请输入内容！", Toast.LENGTH_LONG).show();
                } else {

                    con = comment.getText().toString().trim();
                    // getRating returns a float and the cast truncates it; with step size 1 a
                    // rating of 3.0 becomes 3, and an untouched bar sends 0.
                    starnum = (int) room_ratingbar.getRating();
                    initData();

                }

            }
        });

        title_fanhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });


    }


    private void initData() {

        // The first row holds a single value, while every later row is a name/value pair; UserId
        // is read from shared preferences at send time, and star is sent as text, for example 4
        // becomes "4".
        String[][] param = {{"comments"}, {"userid", xml.getString("UserId")}, {"comid", comid}, {"type", type}, {"comment", con},
                {"star", starnum + ""}};
        http.addDialogSend(WritePinglunActivity.this, param, new SuceessValue() {

            @Override
            public void returnSuceess(String data) {

                // Only a non-null reply clears the text and resets the rating to 0; the activity
                // stays open afterwards.
                if (data != null) {
                    Log.i("data***", data);

                    comment.setText("");
                    room_ratingbar.setRating(0);
                    Toast.makeText(context, "发布成功！", Toast.LENGTH_LONG).show();
                }


            }
        });


    }

    @Override

    public boolean getIntentValue() {


        return true;

    }

    /*
   * 监听虚拟按键
   * */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The static fullscreen flag of the video player is cleared after the default back
        // handling finishes the screen.
        JCVideoPlayer.isClickFullscreen = false;
    }

}
