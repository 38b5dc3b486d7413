/*
 * Declares an empty utility class with no fields or methods.
 */
package com.ls.study.util;

public class StringUtil {

}
