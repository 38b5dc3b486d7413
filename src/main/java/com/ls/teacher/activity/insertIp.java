/*
 * Fetches a list of schools from the server and saves the address of the chosen one into the local
 * database. onCreate looks up the views, then starts the request. On success the list is shown,
 * and tapping a row puts its IntranetIP into schoolName and stores the row index in positions. The
 * add button checks the input, and insertDatebase splits that row's LANIP to get the address. If
 * the address is new it is inserted, the open useIpList screen is refreshed through its static
 * setadapter, and this screen closes.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ls.study.adapter.RecAdapter1;
import com.ls.study.confign.Confign;
import com.ls.study.entity.ipListEntity;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.ToastUtil;

import dao.ContactInfoDao;
import dao.impl.ContactInfoImpl;

import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class insertIp extends Activity {
    private RecAdapter1 recAdapter;
    private ListView rec;
    private ImageButton nav_back;
    private TextView schoolName;
    private Button insertIp_2;
    /**
     * Stays null until a successful reply; the add button relies on this to refuse adding before
     * the list has loaded.
     */
    private List<ipListEntity.ResultBean> selectIpList;
    private ipListEntity ipEntity;
    /**
     * Index of the last tapped row. It defaults to 0, so adding with a typed name and no tap uses
     * the first entry.
     */
    private int positions = 0;
    private ContactInfoDao dao;
    private SharedPreXML xml = SharedPreXML.getIntenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insert_ip);
        init();
        ipListHttp();
    }

    public void init() {
        rec = (ListView) findViewById(R.id.rec);
        nav_back = (ImageButton) findViewById(R.id.nav_back);
        schoolName = (TextView) findViewById(R.id.schoolName);
        insertIp_2 = (Button) findViewById(R.id.insertIp);
        insertIp_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (schoolName.getText().toString().equals("") || schoolName.getText().toString() == null) {
                    schoolName.setText("");
                    ToastUtil.popupMessage("请输入学校名称");
                } else if (selectIpList == null) {
                    ToastUtil.popupMessage("获取学校列表失败");
                } else {
                    insertDatebase();
                }
            }
        });
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void insertDatebase() {
        dao = new ContactInfoImpl(this);
        // LANIP must hold at least three comma-separated parts: part 1 is the address and part 2
        // the ymname. For example "a,b,c" gives ip "b" and ymname "c".
        String[] array = selectIpList.get(positions).getLANIP().split(",");
        String ip = array[1];
        String ymname = array[2];
        // ymname is written to preferences before the duplicate check, so it is saved even when
        // the school turns out to be added already.
        xml.setString("ymname", ymname);
        // Duplicates are found by address only; when a row matches, nothing is inserted and the
        // screen stays open.
        List<Map<String, Object>> existIp = dao.selectIpListByIpPath(ip);
        if (existIp.size() > 0 && existIp != null) {
            ToastUtil.popupMessage("该学校已添加");
        } else {
            ToastUtil.popupMessage("添加成功");
            // The stored name is whatever schoolName shows, either a tapped row's IntranetIP or
            // typed text, paired with the address from LANIP.
            dao.insertIpList(schoolName.getText().toString(), ip);
            // setadapter uses useIpList's static fields, which are set only in useIpList.init, so
            // that screen must have been created first.
            useIpList.setadapter();
            finish();

        }
    }

    public void ipListHttp() {
        RequestParams params = new RequestParams(
                Confign.url + "authoritList");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.popupMessage("获取学校列表失败");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                // When the parsed status is false, nothing is shown and selectIpList stays null.
                ipEntity = gson.fromJson(result, ipListEntity.class);
                if (ipEntity.isStatus()) {
                    selectIpList = ipEntity.getResult();
                    recAdapter = new RecAdapter1(insertIp.this, selectIpList, R.layout.rec_ip_item);
                    rec.setAdapter(recAdapter);
                    // The row click listener is attached only after a successful load, so
                    // positions changes only for rows taken from selectIpList.
                    rec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            schoolName.setText(selectIpList.get(position).getIntranetIP());
                            positions = position;
                        }
                    });
                }
            }
        });
    }
}
