/*
 * Process-wide greenDAO master over the SQLite database named in DBConstant, holding one shared
 * DaoSession. getInstance builds it lazily under a class lock; the constructor opens a writable
 * database through OpenHelper, whose onCreate creates the USER and NEWS tables for a new database,
 * then registers both DAO classes. newSession caches the first session it builds and returns that
 * one on later calls. clear drops both statics so the next getInstance starts over. loadAssetsData
 * separately runs SQL statements read from an asset file.
 */
package com.ls.study.dao;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DaoMaster extends AbstractDaoMaster {

    private static DaoSession daoSession;
    private static DaoMaster instance;

    public static DaoMaster getInstance(Context context) {
        if (instance == null) {
            synchronized (DaoMaster.class) {
                if (instance == null) {
                    instance = new DaoMaster(context);
                }
            }
        }
        return instance;
    }

    private DaoMaster(Context context) {
        // getWritableDatabase runs OpenHelper.onCreate when the database file is new, so the
        // tables exist before the DAOs are registered.
        super(new OpenHelper(context, DBConstant.DBNAME, null)
                .getWritableDatabase(), DBConstant.DBVERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(NewsDao.class);
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        private Context context;

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, DBConstant.DBVERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // false gives a plain CREATE TABLE, which fits here because SQLiteOpenHelper calls
            // onCreate only for a newly created database.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    private static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        NewsDao.createTable(db, ifNotExists);
    }

    @Override
    public DaoSession newSession() {
        return newSession(IdentityScopeType.None);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The scope type only matters on the first call; later calls return the cached session
        // whatever type they pass.
        if (daoSession == null) {
            daoSession = new DaoSession(instance.db, type,
                    instance.daoConfigMap);
        }
        return daoSession;
    }

    /**
     * Afterwards the next getInstance builds a new master and the next newSession a new session.
     */
    public static void clear() {
        instance = null;
        daoSession = null;
    }

    /**
     * 执行assets/sql.txt中的数据库语句
     */
    public static void loadAssetsData(SQLiteDatabase db, Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream is = assetManager.open("sql.txt");
            if (is == null) {
                throw new RuntimeException("sql.txt不存在");
            }
            InputStreamReader reader = new InputStreamReader(is, "GBK");
            BufferedReader br = new BufferedReader(reader);
            String sqlText = null;
            StringBuffer sqlTextBuffer = new StringBuffer();
            sqlTextBuffer.setLength(0);
            // Lines are joined with no separator until one ends with ';', e.g. 'CREATE TABLE T ('
            // then 'A TEXT);' runs as 'CREATE TABLE T (A TEXT);'. Text after the last ';' is not
            // executed.
            while ((sqlText = br.readLine()) != null) {
                sqlTextBuffer.append(sqlText);
                if (sqlText.endsWith(";")) {
                    db.execSQL(sqlTextBuffer.toString());
                    sqlTextBuffer.setLength(0);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
