/*
 * Loads one exam question by its id with the "getexamdetails" request and shows it with the
 * correct answer already checked. onCreate reads the id extra and then calls getData. The callback
 * parses the JSON reply and turns the answer field into zero-based option indexes in answers. It
 * then builds one row per entry of the option array inside the RadioGroup da: CheckBoxes for type
 * "2", RadioButtons for "1" and "3", and none for any other type. mainClick opens AnswerRecord for
 * the same id.
 */
package com.ls.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ls.study.confign.SuceessValue;
import com.ls.study.util.SysApplication;
import com.ls.study.util.XUtilHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesDetailRiliActivty extends AllNavParent {
    private TextView           title;
    private XUtilHttp          http   = XUtilHttp.getIntenter();
    private RadioGroup         da;
    private LayoutInflater     inflater;
    /**
     * type picks the handling below: single choice "1", multiple choice "2" or right/wrong "3".
     */
    private String             answer, id, type;
    /**
     * Option indexes of the correct answers as decimal strings, e.g. {"0","2"} for A and C,
     * compared with "" + i when rows are built.
     */
    private String[]           answers;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        SysApplication.getInstance().addActivity( this );
        super.onCreate( savedInstanceState );
        setContentView1( R.layout.exercises_detail_rili, "习题" );// 替换现有布局
        title = (TextView) findViewById( R.id.title );
        da = (RadioGroup) findViewById( R.id.da );
        inflater = LayoutInflater.from( this );
        // Without extras the request still goes out, with an empty id.
        if ( getIntent().getExtras() != null ) {
            id = getIntent().getExtras().getString( "id" );
        } else {
            id = "";
        }
        getData();
    }

    private void getData() {
        // The first row names the request and later rows are key/value pairs; the reply arrives in
        // returnSuceess.
        String[][] param = new String[][] { { "getexamdetails" }, { "id", id } };
        http.addDialogSend( this, param, new SuceessValue() {
            @Override
            public void returnSuceess( String data ) {
                if ( data != null ) {
                    Log.i( "***********习题数据", data );
                    try {
                        JSONObject obj = new JSONObject( data );
                        // A missing type, title, answer or option key throws JSONException and
                        // skips the rest of the parsing, so no option rows are added.
                        type = obj.getString( "type" );
                        title.setText( obj.getString( "title" ) );// 设置标题
                        answer = obj.getString( "answer" );// 获取答案
                        Log.i( "***********习题数据", answer );

                        JSONArray array = obj.getJSONArray( "option" );
                        if ( "1".equals( type ) || "2".equals( type ) || "3".equals( type ) ) {
                            // Single choice maps one letter A–F to one index, e.g. " C " trims to
                            // "C" and gives {"2"}.
                            if ( "1".equals( type ) ) {
                                if ( answer.trim().equals( "A" ) ) {
                                    answers = new String[1];
                                    answers[0] = "0";
                                } else if ( answer.trim().equals( "B" ) ) {
                                    answers = new String[1];
                                    answers[0] = "1";
                                } else if ( answer.trim().equals( "C" ) ) {
                                    answers = new String[1];
                                    answers[0] = "2";
                                } else if ( answer.trim().equals( "D" ) ) {
                                    answers = new String[1];
                                    answers[0] = "3";
                                } else if ( answer.trim().equals( "E" ) ) {
                                    answers = new String[1];
                                    answers[0] = "4";
                                } else if ( answer.trim().equals( "F" ) ) {
                                    answers = new String[1];
                                    answers[0] = "5";
                                }
                            } else if ( "2".equals( type ) ) {
                                // answers is the same array as an, so each letter is overwritten
                                // in place by its index; for "A, C" the split gives "A" and " C",
                                // which become {"0","2"}. A part that is not A–F keeps its text
                                // and matches no option.
                                String[] an = answer.split( "," );// 根据逗号分隔出每个答案
                                answers = an;
                                for ( int a = 0; a < an.length; a++ ) {// 遍历每个答案将ABCD变成数字
                                    if ( an[a].trim().equals( "A" ) ) {
                                        answers[a] = "0";
                                    } else if ( an[a].trim().equals( "B" ) ) {
                                        answers[a] = "1";
                                    } else if ( an[a].trim().equals( "C" ) ) {
                                        answers[a] = "2";
                                    } else if ( an[a].trim().equals( "D" ) ) {
                                        answers[a] = "3";
                                    } else if ( an[a].trim().equals( "E" ) ) {
                                        answers[a] = "4";
                                    } else if ( an[a].trim().equals( "F" ) ) {
                                        answers[a] = "5";
                                    }
                                }
                            } else if ( "3".equals( type ) ) {
                                // "right" maps to the first option row and "wrong" to the second.
                                if ( answer.trim().equals( "right" ) ) {
                                    answers = new String[1];
                                    answers[0] = "0";
                                } else if ( answer.trim().equals( "wrong" ) ) {
                                    answers = new String[1];
                                    answers[0] = "1";
                                }
                            }
                            for ( int i = 0; i < array.length(); i++ ) {
                                View v;
                                JSONObject ob = array.getJSONObject( i );// 获取数组中的每个元素
                                if ( "2".equals( type ) ) {
                                    v = (CheckBox) inflater.inflate( R.layout.exercises_detail_item, null );
                                    // A row is checked when any entry of answers equals its
                                    // position i; the break stops a later mismatch from unchecking
                                    // it, e.g. with {"0","2"} row 2 fails at j=0 and then matches
                                    // at j=1.
                                    for ( int j = 0; j < answers.length; j++ ) {
                                        String optionIndex = "" + i;
                                        if ( optionIndex.equals( answers[j] ) ) {
                                            ( (CheckBox) v ).setChecked( true );
                                            break;
                                        } else {
                                            ( (CheckBox) v ).setChecked( false );
                                        }
                                    }
                                } else {
                                    // Single-choice and right/wrong rows compare only answers[0],
                                    // since those types produce one index.
                                    v = (RadioButton) inflater.inflate( R.layout.exercises_detail_item_radio, null );
                                    String optionIndex = "" + i;
                                    if ( optionIndex.equals( answers[0] ) ) {
                                        ( (RadioButton) v ).setChecked( true );
                                    } else {
                                        ( (RadioButton) v ).setChecked( false );
                                    }
                                }
                                // Right/wrong rows show only the option title; the others prefix
                                // it with the option's id and "、".
                                if ( "3".equals( type ) ) {
                                    ( (TextView) v ).setText( ob.getString( "title" ) );
                                } else {
                                    ( (TextView) v ).setText( ob.getString( "id" ) + "、" + ob.getString( "title" ) );
                                }
                                da.addView( v );// 给页面加入view
                            }
                        }

                    } catch ( JSONException e ) {
                        // A malformed reply is only logged; rows added before the failure stay on
                        // screen.
                        e.printStackTrace();
                    }
                }
            }
        } );
    }

    public void mainClick( View view ) {
        // The clicked view must carry a tag; only tag "3" is acted on, passing biaoshi 1 and the
        // current id to AnswerRecord.
        String tag = view.getTag().toString();
        if ( "3".equals( tag ) ) {
            Intent intent = new Intent( this, AnswerRecord.class );
            intent.putExtra( "biaoshi", 1 );
            intent.putExtra( "id", id );
            startActivity( intent );
        }
    }
}
