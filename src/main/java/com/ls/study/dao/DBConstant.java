/*
 * Database file name and schema version passed to the SQLite open helper.
 */
package com.ls.study.dao;

public class DBConstant {

    public final static int DBVERSION = 1;

    public final static String DBNAME = "test.db";
}
