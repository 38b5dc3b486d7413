/*
 * Serializable holder for one lesson entry: lesson id, start time, title, class name, state and
 * address, all kept as plain strings with no parsing or checks. It can be built empty and filled
 * through setters, or filled at once by the six-argument constructor, and toString renders every
 * field for logging.
 */
package com.ls.study.entity;

import java.io.Serializable;

public class RiliKeListEntity implements Serializable {

	private String LessonsID;
	private String StartClassTime;
	private String LeTitle;
	private String classname;
	private String state;
	private String ClassAddress;

	public RiliKeListEntity() {
		super();
	}

	/**
	 * Arguments map one to one onto the fields in the order shown, and null values are stored as
	 * given.
	 */
	public RiliKeListEntity(String lessonsID, String startClassTime,
			String leTitle, String classname, String state, String classAddress) {
		super();
		LessonsID = lessonsID;
		StartClassTime = startClassTime;
		LeTitle = leTitle;
		this.classname = classname;
		this.state = state;
		ClassAddress = classAddress;
	}

	public String getLessonsID() {
		return LessonsID;
	}

	public void setLessonsID(String lessonsID) {
		LessonsID = lessonsID;
	}

	public String getStartClassTime() {
		return StartClassTime;
	}

	public void setStartClassTime(String startClassTime) {
		StartClassTime = startClassTime;
	}

	public String getLeTitle() {
		return LeTitle;
	}

	public void setLeTitle(String leTitle) {
		LeTitle = leTitle;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getClassAddress() {
		return ClassAddress;
	}

	public void setClassAddress(String classAddress) {
		ClassAddress = classAddress;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, because plain string concatenation is used.
		return "RiliKeListEntity [LessonsID=" + LessonsID
				+ ", StartClassTime=" + StartClassTime + ", LeTitle="
				+ LeTitle + ", classname=" + classname + ", state=" + state
				+ ", ClassAddress=" + ClassAddress + "]";
	}

}
