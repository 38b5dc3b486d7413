/*
 * Compose screen for a message to the receiver passed in the "classid" extra. The publish button
 * hides the keyboard, requires non-blank content, and sends a "sendmsg" request with the stored
 * UserId, the trimmed title and content, and type "1". A non-null reply clears both fields and
 * shows a success toast, and the screen stays open.
 */
package com.ls.teacher.activity;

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
import com.ls.teacher.R;

public class WriteInfoActivity extends BaseNewActivity {

    private TextView title_textview;
    private ImageView title_fanhui;
    private TextView title_fabu;
    private EditText title, content;
    private XUtilHttp http = XUtilHttp.getIntenter();
    private SharedPreXML xml = SharedPreXML.getIntenter();
    /**
     * classid is the receiver taken from the intent, or "" without extras; con holds the trimmed
     * content captured when publish is tapped.
     */
    private String classid, con;

    @Override
    public void setModel() {

    }

    @Override
    public boolean getIntentValue() {
        return true;
    }

    @Override
    public void setContent() {
        setContentView(R.layout.writeinfo);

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
        title_fabu = getTextView(R.id.title_fabu);
        title = getEdit(R.id.title);
        content = getEdit(R.id.content);


    }

    private void initContent() {
        title_textview.setText("写消息");
        title_fabu.setVisibility(View.VISIBLE);
        if (getIntent().getExtras() != null) {
            classid = getIntent().getExtras().getString("classid");
        } else {
            classid = "";
        }
        title_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so it closes even when the
                // empty-content toast is shown.
                InputMethodManager imm = (InputMethodManager) getSystemService(context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
                // Only content is required; a blank title is sent as an empty string.
                if (content.getText().toString().trim() != null && !content.getText().toString().trim().equals("")) {
                    con = content.getText().toString().trim();
                    initData();
                } else {
                    Toast.makeText(context, "请输入内容！", 1000).show();
                }
            }
        });

    }

    private void initData() {
        // userid comes from shared preferences under UserId. The title is read again at send time,
        // while the content comes from con.
        String[][] param = {{"sendmsg"}, {"userid", xml.getString("UserId")}, {"title", title.getText().toString().trim()}, {"content", con}, {"receiver", classid}, {"type", "1"}};
        http.addDialogSend(this, param, new SuceessValue() {
            @Override
            public void returnSuceess(String data) {
                if (data != null) {
                    Log.i("data***", data);
                    // Clearing content means a repeated tap hits the empty-content check instead
                    // of sending the same message again.
                    content.setText("");
                    title.setText("");
                    Toast.makeText(context, "发布成功！", 1000).show();


                }
            }
        });
    }

}
