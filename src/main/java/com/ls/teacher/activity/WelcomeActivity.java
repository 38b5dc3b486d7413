/*
 * Splash screen that initialises the xUtils library and shared preferences, seeds the local ip
 * tables with Confign.uip when they are empty, and opens LoginActivity after a two-second timer.
 * initContent holds a second path. It reads a public address from a web page on a background
 * thread and passes it through handler message 0 to an authorization request. On success it stores
 * the returned LAN address as schoolIp and rebuilds the Confign base addresses from it.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ls.study.confign.Confign;
import com.ls.study.confign.SuceessValue;
import com.ls.study.entity.AuthoritEntity;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;
import com.ls.teacher.R;

import dao.ContactInfoDao;
import dao.impl.ContactInfoImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.x;

public class WelcomeActivity extends AllNavParent {

    private ImageView welcome;
    /**
     * Raw page text and the address cut from it. The worker thread in initContent writes them, and
     * the handler reads them on the main thread.
     */
    public String ipget = "";
    public String newStr = "";
    private SharedPreXML xml = SharedPreXML.getIntenter();
    private XUtilHttp http = XUtilHttp.getIntenter();
    private AuthoritEntity authoritEntity;
    public Handler handler;
    private ContactInfoDao dao;
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SysApplication.getInstance().addActivity(WelcomeActivity.this);
        // Library and preference setup runs before super.onCreate, so both are ready before the
        // layout and the database seeding below use them.
        x.Ext.init(getApplication());
        xml.init(getApplication());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        initView();
        dao = new ContactInfoImpl(WelcomeActivity.this);
        // Adds a default entry with Confign.uip only when the ip list table is empty, and records
        // the same address under hkyhIp. Later launches skip this while the table has rows.
        List<Map<String, Object>> list = dao.selectIpListAll();
        if (list.size() <= 0) {
            dao.insertIpList("示例公司", Confign.uip);
            xml.setString("hkyhIp", Confign.uip);
        }
        // The in-use ip table is seeded on its own check, so either table can be filled without
        // the other.
        List<Map<String, Object>> useIps = dao.selectAllUseIp();
        if (useIps.size() <= 0) {
            dao.insertUseIp(Confign.uip);
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own background thread, so the navigation is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        };
        // Fires once after 2000 ms; leaving the screen earlier cancels it.
        timer.schedule(task, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private void initView() {
        welcome = (ImageView) findViewById(R.id.welcome);
    }

    /**
     * Writes Confign.uip as hkyhIp. When schoolIp is already stored, it goes straight to login.
     * Otherwise a worker thread fetches the page, cuts the address at fixed offsets after the
     * marker text, and signals message 0.
     */
    private void initContent() {
        xml.setString("hkyhIp", Confign.uip);
        if (xml.getString("schoolIp") == null || xml.getString("schoolIp").equals("")) {
            new Thread() {
                public void run() {
                    ipget = GetNetIp("http://1212.ip138.com/ic.asp");
                    System.out.println("**************获取到的ipquan" + ipget);
                    newStr = ipget.substring((ipget.indexOf("您的IP是") + 7), (ipget.indexOf("您的IP是") + 20));
                    System.out.println("************获取到的ip" + newStr);

                    handler.sendEmptyMessage(0);

                }
            }.start();

            // On message 0, a non-empty trimmed address is saved as OutIp and sent to initData; an
            // empty one only shows a toast.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        if (newStr.trim() != null && !newStr.trim().equals("")) {
                            xml.setString("OutIp", newStr.trim());
                            initData(xml.getString("OutIp"));
                        } else {
                            Toast.makeText(WelcomeActivity.this, "未获取到公网ip", 1000).show();
                        }
                    }
                }
            };
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Performs a GET on ipaddr and returns the body only for HTTP 200, decoded as GBK with a
     * newline after each line. Any other status, a malformed address or an I/O error yields "",
     * and the exception is printed.
     */
    String GetNetIp(String ipaddr) {
        URL infoUrl = null;
        InputStream inStream = null;
        String line = "";
        try {
            infoUrl = new URL(ipaddr);
            URLConnection connection = infoUrl.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inStream = httpConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        inStream, "GBK"));
                StringBuilder strber = new StringBuilder();
                while ((line = reader.readLine()) != null) {

                    strber.append(line + "\n");
                }
                inStream.close();
                return strber.toString();
            }
        } catch (MalformedURLException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();
        }
        return "";
    }


    private void initData(String ip) {
        String[][] param = {{"authorit"}, {"IP", ip}};
        http.addAllSend(param, new SuceessValue() {
            @Override
            public void returnSuceess(String data) {
                if (data != null) {
                    Log.i("*****Welcomedata***", data);
                    authoritEntity = new Gson().fromJson(data, AuthoritEntity.class);
                    if (authoritEntity.isStatus() == true) {
                        xml.setString("schoolIp", authoritEntity.getLANIP().trim());
                        Confign.url = "http://" + xml.getString("schoolIp") + "/Authapi/?key=";
                        Confign.Confign_WEB_PRE = "http://" + xml.getString("schoolIp");
                        Confign.Confign_WEB_SERVER_PATH = "http://" + xml.getString("schoolIp") + "/Authapi/?";
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        ToastUtil.popupMessage("获取授权失败");
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        finish();
                    }
                }

            }
        });

    }

}
