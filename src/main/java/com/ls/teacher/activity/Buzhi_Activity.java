/*
 * A form for assigning homework to a class. initContent reads classid, resids, resname and hwtype
 * from the intent extras, using empty strings when there are none. Tapping the publish button
 * hides the keyboard and checks that content, then title, are non-empty after trimming. It stores
 * both in fields and calls initData, which sends an assign request with type 2 and the class as
 * receiver through addDialogSend. A non-null reply shows a success toast and clears both text
 * fields for the next entry.
 */
package com.ls.teacher.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ls.study.confign.SuceessValue;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

/**
 * 布置作业
 */

public class Buzhi_Activity extends BaseNewActivity {

    private ImageView title_fanhui;
    private TextView title_textview, title_buzhi;
    private XUtilHttp http = XUtilHttp.getIntenter();
    private SharedPreXML xml = SharedPreXML.getIntenter();
    /**
     * con and titletext hold the trimmed text captured at click time, and initData reads them.
     */
    private String classid, resids, resname, hwtype, con, titletext;
    private EditText title, content;

    @Override
    public void setupView() {
        SysApplication.getInstance().addActivity(this);
        initView();
        initContent();

    }

    @Override
    public void setContent() {
        setContentView(R.layout.buzhihomework);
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
        // The publish action is R.id.title_fabu, which initContent makes visible.
        title_buzhi = getTextView(R.id.title_fabu);
        title = getEdit(R.id.title);
        content = getEdit(R.id.content);

    }

    private void initContent() {
        title_textview.setText("布置");
        title_buzhi.setVisibility(View.VISIBLE);

        // Even when extras exist, a missing key makes its getString return null.
        if (getIntent().getExtras() != null) {
            classid = getIntent().getExtras().getString("classid");
            resids = getIntent().getExtras().getString("resids");
            resname = getIntent().getExtras().getString("resname");
            hwtype = getIntent().getExtras().getString("hwtype");
        } else {
            classid = "";
            resids = "";
            resname = "";
            hwtype = "";
        }

        title_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_buzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard hides on every tap, before validation, so it closes even when a
                // toast follows.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(content.getWindowToken(), 0);

                // Content is checked first; when it is empty, only its toast is shown, even if the
                // title is empty too.
                if (content.getText().toString().trim() != null && !content.getText().toString().trim().equals("")) {
                    con = content.getText().toString().trim();
                    if (title.getText().toString().trim() != null && !title.getText().toString().trim().equals("")) {
                        titletext = title.getText().toString().trim();
                        initData();

                    } else {
                        Toast.makeText(context, "请输入标题内容！", 1000).show();
                    }

                } else {
                    Toast.makeText(context, "请输入内容！", 1000).show();

                }


            }
        });
    }

    private void initData() {
        // The first row is the request name; the rest are key/value pairs, with receiver set to
        // classid and type fixed at "2".
        String[][] send = {{"assign"}, {"userid", xml.getString("UserId")}, {"resids", resids}, {"resname", resname},
                {"title", titletext}, {"content", con}, {"receiver", classid}, {"type", "2"}, {"hwtype", hwtype}};

        http.addDialogSend(Buzhi_Activity.this,send, new SuceessValue() {
            @Override
            public void returnSuceess(String data) {
                if (data != null) {
                    Log.i("data***", data);
                    Toast.makeText(context, "布置成功", 1000).show();
                    // The fields clear only after a non-null reply, so a failed send keeps the
                    // typed text.
                    title.setText("");
                    content.setText("");
                }
            }
        });

    }
}
