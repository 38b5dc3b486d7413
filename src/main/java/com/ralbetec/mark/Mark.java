package com.ralbetec.mark;

/**
 * All fields are static and shared by the whole app, so every reader sees the last value written.
 */
public class Mark {
	
	//定义变量
	public static   int Marks=0;//记录当前选择的模式
	public static   String classid;//课程ID或者小章节ID
	public static   String LectureresID;//最小的章节ID
	public static   String hwid;//作业ID
	public static   String ReName;//课件名称
	public static   String urls;//课程的地址
}
