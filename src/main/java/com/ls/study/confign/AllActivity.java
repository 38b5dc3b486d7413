/*
 * Single-method contract whose implementers load their data in getData.
 */
package com.ls.study.confign;

public interface AllActivity
{
	void getData();
}
