/*
 * Shows the signed-in user's profile and a menu of shortcut rows, and turns a scanned code into an
 * opened resource. onCreateView inflates the layout, then initView finds the rows and labels,
 * initContent wires them to this fragment's onClick, and initData asks the server for the user's
 * settings and fills the avatar, nickname and email. Scanning launches CaptureActivity for a
 * result; onActivityResult takes the text after "=" as a resource id, and toPage looks up its url
 * and opens WeikeDetailActivity. Both requests send the user id read from SharedPreXML under
 * "UserId".
 */
package com.ls.study.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.karics.library.zxing.android.CaptureActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.XUtilHttp;
import com.ls.study.view.RoundImageView;
import com.ls.teacher.activity.IpSettingActivity;
import com.ls.teacher.activity.MyJiangyiActivity;
import com.ls.teacher.activity.QiandaoActivity;
import com.ls.teacher.activity.R;
import com.ls.teacher.activity.SettingActivity;
import com.ls.teacher.activity.TeacherRiliActivity;
import com.ls.teacher.activity.WeikeDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.x;

/**
 * 个人资料
 */
@SuppressLint("ClickableViewAccessibility")
public class MeFragment extends Fragment implements View.OnClickListener {

    /**
     * Click targets found in initView; onClick tells them apart by comparing references, so each
     * target must be kept in a field.
     */
    private RelativeLayout qiandao_rl;
    private RelativeLayout saoyisao_rl;
    private RelativeLayout setting_rl;
    private RelativeLayout jxrl_rl;
    private RelativeLayout mdjy_rl;
    private TextView nicheng;
    private TextView email;
    private RoundImageView toux;

    /**
     * Root view set in onCreateView; initView searches it, so it has to exist before any lookup.
     */
    View view;
    private XUtilHttp http = XUtilHttp.getIntenter();
    private SharedPreXML xml = SharedPreXML.getIntenter();

    /**
     * Passed to startActivityForResult for the scanner and compared in onActivityResult to pick
     * out that result from any other.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Extra names read from the scanner's result intent: the decoded text and a bitmap of the
     * scan.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not attached here and its root layout
        // parameters are not resolved against the container.
        view = inflater.inflate(R.layout.me, null);

        // Order matters: initContent and initData use the views that initView finds, and would
        // otherwise hit null fields.
        initView();
        initContent();
        initData();


        return view;
    }

    private void initData() {
        // The first row holds only the request name; each later row is a key and value pair, here
        // the stored user id.
        String[][] param = {{"getsetting"},
                {"userid", xml.getString("UserId")}};
        http.addDialogSend(getActivity(), param, new SuceessValue() {

            @Override
            public void returnSuceess(String data) {
                if (data != null) {
                    Log.i("我的data***", data);
                    ArrayList<HashMap<String, String>> li = JsonUtil
                            .getArrayList(data);

                    // Only the first row of the parsed response is used, for the avatar url,
                    // nickname and email.
                    x.image().bind(toux, li.get(0).get("headicon"));
                    nicheng.setText(li.get(0).get("nickname"));
                    email.setText(li.get(0).get("email"));
                }
            }
        });
    }

    private void initContent() {
        qiandao_rl.setOnClickListener(this);
        saoyisao_rl.setOnClickListener(this);
        setting_rl.setOnClickListener(this);
        jxrl_rl.setOnClickListener(this);
        mdjy_rl.setOnClickListener(this);
        toux.setOnClickListener(this);

    }

    private void initView() {
        qiandao_rl = (RelativeLayout) view.findViewById(R.id.qiandao_rl);
        saoyisao_rl = (RelativeLayout) view.findViewById(R.id.saoyisao_rl);
        setting_rl = (RelativeLayout) view.findViewById(R.id.setting_rl);
        jxrl_rl = (RelativeLayout) view.findViewById(R.id.jxrl_rl);
        mdjy_rl = (RelativeLayout) view.findViewById(R.id.mdjy_rl);

        nicheng = (TextView) view.findViewById(R.id.nicheng);
        email = (TextView) view.findViewById(R.id.email);
        toux = (RoundImageView) view.findViewById(R.id.toux);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference; a click on any other view does nothing.
        if (v == qiandao_rl) {
            startActivity(new Intent(getActivity(), QiandaoActivity.class));
        } else if (v == saoyisao_rl) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else if (v == setting_rl) {
            // Opens the IP settings screen and finishes the host activity, so going back does not
            // return to it.
            startActivity(new Intent(getActivity(), IpSettingActivity.class));
            getActivity().finish();
        } else if (v == jxrl_rl) {
            startActivity(new Intent(getActivity(), TeacherRiliActivity.class));
        } else if (v == mdjy_rl) {
            startActivity(new Intent(getActivity(), MyJiangyiActivity.class));
        } else if (v == toux) {
            startActivity(new Intent(getActivity(), SettingActivity.class));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the scanner's own request code with RESULT_OK; a cancelled scan or
        // another request falls through.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = (Bitmap) data.getParcelableExtra(DECODED_BITMAP_KEY);
                // The scanned content carries the resource id after "="
                String[] parts = content.split("=");
                // Example: "page?resid=42" splits into ["page?resid", "42"], giving resid "42";
                // "a=b=c" gives "b"; text with no "=" gives one part and opens nothing.
                if (parts.length > 1) {
                    String resid = parts[1];
                    toPage(resid);
                }
                Log.i("erweima", content);
            }
        }
    }

    private void toPage(final String resid) {
        // A "search" request for the scanned resource id, sent with the stored user id.
        String[][] param = {{"search"},
                {"userid", xml.getString("UserId")}, {"resid", resid}};
        http.addDialogSend(getActivity(), param, new SuceessValue() {
            @Override
            public void returnSuceess(String data) {
                if (data != null) {
                    JSONArray array = null;
                    try {
                        array = new JSONArray(data);
                        // Takes the url of the first object in the response array; if parsing
                        // fails, the trace is printed and no screen opens.
                        String url = array.getJSONObject(0).getString("url");
                        Intent intent = new Intent(getActivity(),
                                WeikeDetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("id", resid);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
