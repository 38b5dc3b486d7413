/*
 * Declares an empty class with no fields, methods or explicit supertype.
 */
package com.ls.teacher.activity;

public class ClassJjActivity {

}
