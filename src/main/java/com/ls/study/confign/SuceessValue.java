/*
 * Callback interface that hands a result string to its implementer.
 */
package com.ls.study.confign;

public interface SuceessValue
{
	void returnSuceess(String result);
}
