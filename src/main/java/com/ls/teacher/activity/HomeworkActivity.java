/*
 * Shows a paged list of homework score summaries for one class, requested with "JobPerformance"
 * using the classid extra and the page number held by AllNav. The reply, parsed by
 * JsonUtil.getArrayList, replaces the shared list on page 1 and is appended on later pages, and
 * then the adapter is told to redraw. Tapping a row opens HomeworkBingAcitivity for that homework,
 * passing its HWnumber as "time", its HWId and the class id.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ls.study.adapter.HomeworkAdapter;
import com.ls.study.confign.AllActivity;
import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SharedPreXML;
import com.ls.study.util.SysApplication;

public class HomeworkActivity extends AllNav implements AllActivity {
    private ListView        listView;
    private HomeworkAdapter adapter;
    private SharedPreXML    xml      = SharedPreXML.getIntenter();
    private String          classid  = "";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        SysApplication.getInstance().addActivity( this );
        super.onCreate( savedInstanceState );
        setContentView1( R.layout.homework_activity, "作业成绩", this );
        listView = (ListView) findViewById( R.id.listView );
        // The adapter shares list with getData, so changes made there appear after
        // notifyDataSetChanged.
        adapter = new HomeworkAdapter( this, list );
        listView.setAdapter( adapter );
        pull.setAutoRefresh( true );

        // A missing classid extra is sent to the server as an empty string.
        if ( getIntent().getStringExtra( "classid" ) == null ) {
            classid = "";
        } else {
            classid = getIntent().getStringExtra( "classid" );
        }

        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                Intent intent = new Intent( HomeworkActivity.this, HomeworkBingAcitivity.class );
                intent.putExtra( "time", list.get( position ).get( "HWnumber" ) );
                intent.putExtra( "HWId", list.get( position ).get( "HWId" ) );
                intent.putExtra( "ClassID", classid );
                startActivity( intent );
            }
        } );

    }

    @Override
    public void getData() {
        Log.i( "JobPerformance***", classid + ";" + page );
        String[][] param = new String[][] { { "JobPerformance" }, { "ClassID", classid }, { "pageno", page + "" } };
        http.addDialogSend( this, param, new SuceessValue() {
            @Override
            public void returnSuceess( String data ) {
                // Runs before the null check so the pull view leaves its loading state even when
                // no data arrives.
                pull.stopAllState();
                if ( data != null ) {
                    if ( page == 1 )
                        list.clear();
                    list.addAll( JsonUtil.getArrayList( data ) );
                    adapter.notifyDataSetChanged();
                }
            }
        } );

    }
}
