/*
 * A base holding a Context field that subclasses must set themselves.
 */
package com.ls.study.model;

import android.content.Context;

public class Model {

	protected Context context;
}
