/*
 * Lists the server addresses saved in the local database and makes the tapped one the active
 * address. The static fields are filled in init so that insertIp can call setadapter to reload the
 * list after an insert. Tapping a row rewrites three static URL prefixes in Confign and records
 * the choice in the use-IP table. It may also store the choice as schoolIp in preferences, then
 * finishes.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.study.adapter.ipListAdapter;
import com.ls.study.confign.Confign;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.ToastUtil;

import dao.ContactInfoDao;
import dao.impl.ContactInfoImpl;

import java.util.List;
import java.util.Map;

/**
 * 学校ip列表
 */
public class useIpList extends Activity {

    private TextView addIp;
    private ImageButton nav_back;
    /**
     * These static fields are shared with insertIp through setadapter and only become valid once
     * init has run.
     */
    public static ListView list;
    public static ContactInfoDao dao;
    public static List<Map<String, Object>> ipList;
    public static ipListAdapter adpater;
    private SharedPreXML xml = SharedPreXML.getIntenter();
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_ip_list);
        context = this;
        init();
    }

    public void init() {
        nav_back = (ImageButton) findViewById(R.id.nav_back);
        addIp = (TextView) findViewById(R.id.addIp);
        list = (ListView) findViewById(R.id.ipList);
        dao = new ContactInfoImpl(this);
        addIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(useIpList.this, insertIp.class);
                startActivity(intent);
            }
        });
        ipList = dao.selectIpListAll();
        // An empty table shows a toast and sets no adapter, but the click listener is still
        // attached.
        if (ipList.size() > 0) {
            adpater = new ipListAdapter(useIpList.this, ipList, R.layout.ip_list_item);
            list.setAdapter(adpater);
        } else {
            ToastUtil.popupMessage("无访问地址");
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Confign.url = "http://" + ipList.get(position).get("ipPath").toString() + "/Authapi/?key=";
                Confign.Confign_WEB_PRE = "http://" + ipList.get(position).get("ipPath").toString();
                Confign.Confign_WEB_SERVER_PATH = "http://" + ipList.get(position).get("ipPath").toString() + "/Authapi/?";
                List<Map<String, Object>> useIps = dao.selectAllUseIp();
                // If use-IP rows exist, the first row's id is updated with the new path; otherwise
                // a row is inserted. This keeps a single active address.
                if (useIps.size() > 0) {
                    int useIpId = Integer.parseInt(useIps.get(0).get("id").toString());

                    dao.updateUseIp(useIpId, ipList.get(position).get("ipPath").toString());
                } else {
                    dao.insertUseIp(ipList.get(position).get("ipPath").toString());
                }
                String hkIp = xml.getString("hkyhIp");
                // schoolIp is written only when hkyhIp is stored and differs from the chosen path;
                // when hkyhIp is absent, schoolIp is left as it was.
                if (hkIp != null && !hkIp.equals(ipList.get(position).get("ipPath").toString())) {
                    xml.setString("schoolIp", ipList.get(position).get("ipPath").toString());
                }
                finish();

            }
        });
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void setadapter() {
        // The list is reread from the database and a new adapter is built with the stored context,
        // replacing the old adapter so the new entry appears.
        ipList = dao.selectIpListAll();
        adpater = new ipListAdapter(context, ipList, R.layout.ip_list_item);
        list.setAdapter(adpater);
    }
}
