/*
 * Four setup hooks a page implements: read passed values, then set up its view, content and data.
 */
package com.ls.teacher.activity;

public interface ActivityPageSetting {
	
	
	/**读取上一个页面传递的值*/
	public boolean getIntentValue();
	
	/**初始化布局*/
	public void setupView();
	
	/**初始化内容*/
	public void setContent();
	
	/**初始化数据*/
	public void setModel();
	 
	 
	 
}
