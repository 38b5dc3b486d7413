/*
 * Collects unrelated helpers: comparing two timestamp strings, putting a drawable on the right of
 * a Button or EditText, and registering the stored device token with the server through XUtilHttp
 * when both device and user id are saved in SharedPreXML.
 */
package com.ls.study.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ls.study.confign.SuceessValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.x;

public class OtherProUtil {
	
	  /**
	   * Both strings are parsed as yyyy-MM-dd HH:mm:ss; the result is 1 when DATE1 is later, -1
	   * when it is earlier, and 0 when they are equal or either one fails to parse.
	   */
	  public static int compare_date(String DATE1, String DATE2) { 
	        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	        try { 
	            Date dt1 = df.parse(DATE1); 
	            Date dt2 = df.parse(DATE2); 
	            if (dt1.getTime() > dt2.getTime()) { 
	                System.out.println("dt1 在dt2前"); 
	                return 1; 
	            } else if (dt1.getTime() < dt2.getTime()) { 
	                System.out.println("dt1在dt2后"); 
	                return -1; 
	            } else { 
	                return 0; 
	            } 
	        } catch (Exception exception) { 
	            exception.printStackTrace(); 
	        } 
	        return 0; 
	    }
	  
	 


	@SuppressWarnings("deprecation")
	public static void setViewRightImg(View view,int img){
		Drawable img_off =x.app().getResources().getDrawable(img);   
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size; views other than Button or EditText are left unchanged.
        img_off.setBounds(0, 0,img_off.getMinimumWidth(),img_off.getMinimumHeight());   
        if (view instanceof Button) 
        	((Button) view).setCompoundDrawables(null, null, img_off, null); 
        else if (view instanceof EditText)
        	((EditText) view).setCompoundDrawables(null, null, img_off, null); 
	}
	 
	public static void addDevelop() {
		SharedPreXML xml=SharedPreXML.getIntenter();
		XUtilHttp http=XUtilHttp.getIntenter();
		// Sends only when both stored values are non-empty; the one-element first row is the
		// request path, because addSend(param, ...) takes the URL from param[0][0], and the
		// response is ignored.
		if (!"".equals(xml.getString("device")) && !"".equals(xml.getString("UserId"))) {
			String[][] param = {{"devicetoken"},{"device",xml.getString("device")},
					{"userid", xml.getString("UserId")}};
			http.addSend(param, new SuceessValue() {
				
				@Override
				public void returnSuceess(String data) {
				}
			});
		}
	}
}
