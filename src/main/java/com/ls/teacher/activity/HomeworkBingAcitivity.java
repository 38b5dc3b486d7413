/*
 * Shows how the students of one class scored on one homework, as a pie chart and five labelled
 * rows, one per grade from excellent (优秀) to fail (不及格). onCreate must run initView, initContent
 * and initData in that order. initContent needs the bound views, and initData sends the ClassID
 * and HWId that initContent reads from the intent. In each row of the "result_fenbu" reply, dengji
 * picks the grade, rate fills that grade's slice and label, and number gives the head count.
 * Tapping a grade row opens HomeworkdetailActivity for that grade.
 */
package com.ls.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.study.confign.SuceessValue;
import com.ls.study.util.JsonUtil;
import com.ls.study.util.SysApplication;
import com.ls.study.util.ToastUtil;
import com.ls.study.util.XUtilHttp;
import com.zgy.piechartview.OnPieChartItemSelectedLinstener;
import com.zgy.piechartview.PieChartView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeworkBingAcitivity extends Activity {
    private TextView             texttitle;
    private ImageView            title_fanhui;
    private TextView             lianghaoren, youxiuren, zhongdengren, jigeren, bujigeren,
                                        lianghaobi, youxiubi, zhongdengbi, jigebi, bujigebi;
    private RelativeLayout       youxiu_rl, lianghao_rl, zhongdeng_rl, jige_rl, bujige_rl;
    private String               time, HWId, ClassID;

    private PieChartView pieChart;
    private TextView textInfo;
    public XUtilHttp http = XUtilHttp.getIntenter();
    /** 饼状图数据设置 */
    private String[] colors = { "#00aeed", "#9fd444", "#a84cd1", "#ffde0c", "#e5413f" };
    /**
     * One slice per grade, in the same order as colors, at index dengji - 1. A grade missing from
     * the response keeps its 0 here.
     */
    private float[] items = { 0, 0, 0, 0, 0 };
    /**
     * Scale of the chart, matching the percentages stored in items.
     */
    private int total = 100;
    private int radius = 130;
    private int strokeWidth = 0;
    private String strokeColor = "#ffffff";
    private float animSpeed = 2.0f;
    private LinearLayout display;
    /**
     * Replaced wholesale by the parsed reply, so it holds only the latest response.
     */
    public ArrayList<HashMap<String, String>> list        = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        SysApplication.getInstance().addActivity( this );
        super.onCreate( savedInstanceState );
        setContentView( R.layout.homeworkbing_activity );
        initView();
        initContent();
        initData();

    }

    private void initData() {
        Log.i( "result_fenbudata***", ClassID + "//" + HWId );
        String[][] param = new String[][] { { "result_fenbu" }, { "ClassID", ClassID }, { "HWId", HWId } };
        http.addDialogSend( this, param, new SuceessValue() {

            @Override
            public void returnSuceess( String data ) {
                if ( data != null ) {
                    /** 饼状图数据设置 */
                    Log.i( "饼状图result_fenbudata***", data );
                    list = JsonUtil.getArrayList( data );
                    for ( int i = 0; i < list.size(); i++ ) {// 遍历获取数据
                        // Defaults to 1, so a row whose dengji is not a number is counted as
                        // excellent.
                        int dengji = 1;// 等级
                        try {
                            // dengji must be within 1 to 5, since it indexes the five-slot items
                            // array and picks the label row below.
                            dengji = Integer.parseInt( list.get( i ).get( "dengji" ) ); // String转int
                        } catch ( NumberFormatException e ) {
                            e.printStackTrace();
                        }

                        // The rate text loses its percent sign before parsing, e.g. "37.5%"
                        // becomes 37.5 and is stored at items[dengji - 1]; text that is still not
                        // numeric makes parseDouble throw NumberFormatException, which is not
                        // caught here.
                        String newStr = list.get( i ).get( "rate" ).replace( "%", "" );// 替换%符号
                        double num = Double.parseDouble( newStr );

                        Log.i( "饼状图的百分比***", num + "" );
                        items[dengji - 1] = (float) num;

                        // Labels keep the raw rate text with its % sign; a grade absent from the
                        // reply keeps whatever text the layout gave it.
                        if ( dengji == 1 ) {
                            youxiuren.setText( "优秀" + list.get( i ).get( "number" ) + "人" );
                            youxiubi.setText( "占比" + list.get( i ).get( "rate" ) );

                        } else if ( dengji == 2 ) {
                            lianghaoren.setText( "良好" + list.get( i ).get( "number" ) + "人" );
                            lianghaobi.setText( "占比" + list.get( i ).get( "rate" ) );
                        } else if ( dengji == 3 ) {
                            zhongdengren.setText( "中等" + list.get( i ).get( "number" ) + "人" );
                            zhongdengbi.setText( "占比" + list.get( i ).get( "rate" ) );
                        } else if ( dengji == 4 ) {
                            jigeren.setText( "及格" + list.get( i ).get( "number" ) + "人" );
                            jigebi.setText( "占比" + list.get( i ).get( "rate" ) );
                        } else if ( dengji == 5 ) {
                            bujigeren.setText( "不及格" + list.get( i ).get( "number" ) + "人" );
                            bujigebi.setText( "占比" + list.get( i ).get( "rate" ) );
                        }

                    }
                    // The chart is configured only after the loop, so the items passed to
                    // setItemsSizes already hold every grade's rate.
                    pieChart.setShowItem( 5, true, false);
                    pieChart.setAnimEnabled( false);
                    pieChart.setItemsSizes( items);
                    pieChart.setTotal( total );
                    pieChart.setItemsColors( colors );
                    pieChart.setAnimSpeed( animSpeed );
                    pieChart.setRaduis( radius );
                    pieChart.setStrokeWidth( strokeWidth );
                    pieChart.setStrokeColor( strokeColor );
                    pieChart.setSeparateDistence( 15 );
                   
                } else {
                    // Reached when no data came back: the legend block is hidden and a toast
                    // reports empty data.
                    display.setVisibility( View.GONE );// 隐藏整个饼状图tuli
                    ToastUtil.popupMessage( "数据为空" );
                    Log.i( "result_fenbudata*null**", "result_fenbudata*null**" );
                }

            }
        } );
    }

    /**
     * Binds every view used later; must run before initContent, which attaches listeners to them,
     * and before initData, whose callback writes to them.
     */
    private void initView() {
        texttitle = (TextView) findViewById( R.id.title_textview );
        title_fanhui = (ImageView) findViewById( R.id.title_fanhui );
        /**饼状图数据设置*/

        textInfo = (TextView) findViewById( R.id.text_item_info );
        pieChart = (PieChartView) findViewById( R.id.parbar_view );

        youxiu_rl = (RelativeLayout) findViewById( R.id.youxiu_rl );
        lianghao_rl = (RelativeLayout) findViewById( R.id.lianghao_rl );
        zhongdeng_rl = (RelativeLayout) findViewById( R.id.zhongdeng_rl );
        jige_rl = (RelativeLayout) findViewById( R.id.jige_rl );
        bujige_rl = (RelativeLayout) findViewById( R.id.bujige_rl );
        display = (LinearLayout) findViewById( R.id.display );// 隐藏整个饼状图tuli
        youxiuren = (TextView) findViewById( R.id.youxiuren );
        youxiubi = (TextView) findViewById( R.id.youxiubi );
        lianghaoren = (TextView) findViewById( R.id.lianghaoren );
        lianghaobi = (TextView) findViewById( R.id.lianghaobi );
        zhongdengren = (TextView) findViewById( R.id.zhongdengren );
        zhongdengbi = (TextView) findViewById( R.id.zhongdengbi );
        jigeren = (TextView) findViewById( R.id.jigeren );
        jigebi = (TextView) findViewById( R.id.jigebi );
        bujigeren = (TextView) findViewById( R.id.bujigeren );
        bujigebi = (TextView) findViewById( R.id.bujigebi );

    }

    private void initContent() {
        // Only the time extra is checked: without it the title falls back to "作业成绩" and both ids
        // are empty; with it, HWId and ClassID are read as given, and HomeworkActivity puts them
        // together with time.
        if ( getIntent().getStringExtra( "time" ) == null ) {
            time = "作业成绩";
            HWId = "";
            ClassID = "";
        } else {
            time = getIntent().getStringExtra( "time" );
            HWId = getIntent().getStringExtra( "HWId" );
            ClassID = getIntent().getStringExtra( "ClassID" );
        }
        texttitle.setTextSize( 18 );
        texttitle.setText( "成绩分布" );
        // The back image just closes this screen.
        title_fanhui.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
        pieChart.setOnItemSelectedListener( new OnPieChartItemSelectedLinstener(){
			@Override
			public void onPieChartItemSelected(PieChartView view,
					int position, String label, float value, float minangle, boolean backsel,float maxangle) {
			}
          
        });

        // All five grade rows start the same detail screen and differ only in the dengji name
        // sent, here 优秀; time is passed on under the key "number".
        youxiu_rl.setOnClickListener( new View.OnClickListener() {// 优秀成绩布
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HomeworkBingAcitivity.this, HomeworkdetailActivity.class );
                intent.putExtra( "dengji", "优秀" );
                intent.putExtra( "ClassID", ClassID );
                intent.putExtra( "HWId", HWId );
                intent.putExtra( "number", time );
                startActivity( intent );
            }
        } );
        // Same as above with 良好 (good).
        lianghao_rl.setOnClickListener( new View.OnClickListener() {// 良好成绩布
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HomeworkBingAcitivity.this, HomeworkdetailActivity.class );
                intent.putExtra( "dengji", "良好" );
                intent.putExtra( "ClassID", ClassID );
                intent.putExtra( "HWId", HWId );
                intent.putExtra( "number", time );
                startActivity( intent );
            }
        } );
        // Same as above with 中等 (average).
        zhongdeng_rl.setOnClickListener( new View.OnClickListener() {// 中等成绩布
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HomeworkBingAcitivity.this, HomeworkdetailActivity.class );
                intent.putExtra( "dengji", "中等" );
                intent.putExtra( "ClassID", ClassID );
                intent.putExtra( "HWId", HWId );
                intent.putExtra( "number", time );
                startActivity( intent );
            }
        } );
        // Same as above with 及格 (pass).
        jige_rl.setOnClickListener( new View.OnClickListener() {// 及格成绩布
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HomeworkBingAcitivity.this, HomeworkdetailActivity.class );
                intent.putExtra( "dengji", "及格" );
                intent.putExtra( "ClassID", ClassID );
                intent.putExtra( "HWId", HWId );
                intent.putExtra( "number", time );
                startActivity( intent );
            }
        } );
        // Same as above with 不及格 (fail).
        bujige_rl.setOnClickListener( new View.OnClickListener() {// 不及格成绩布
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HomeworkBingAcitivity.this, HomeworkdetailActivity.class );
                intent.putExtra( "dengji", "不及格" );
                intent.putExtra( "ClassID", ClassID );
                intent.putExtra( "HWId", HWId );
                intent.putExtra( "number", time );
                startActivity( intent );
            }
        } );
    }
}
