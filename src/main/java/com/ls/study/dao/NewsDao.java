/*
 * Describes the NEWS table for greenDAO: four text columns keyed by message id, the SQL that
 * creates them, and a protected constructor for the subclasses this abstract class needs.
 */
package com.ls.study.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table NEWS, kept for the messages; DaoMaster creates it and registers its columns.
 */
public abstract class NewsDao extends AbstractDao<Object, String> {

    public static final String TABLENAME = "NEWS";

    public static class Properties {
        /**
         * Each ordinal matches the column's position in createTable, and only MsgId is marked as
         * the primary key.
         */
        public static final Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public static final Property Pubtime = new Property(3, String.class, "pubtime", false, "PUBTIME");
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExist) {
        // With ifNotExist true the statement reads CREATE TABLE IF NOT EXISTS 'NEWS' and does
        // nothing when the table exists; with false a second call fails in SQLite.
        String constraint = ifNotExist ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' ("
                + "'MSG_ID' TEXT PRIMARY KEY NOT NULL ,"
                + "'TITLE' TEXT,"
                + "'CONTENT' TEXT,"
                + "'PUBTIME' TEXT);");
    }

    protected NewsDao(DaoConfig config) {
        super(config);
    }
}
