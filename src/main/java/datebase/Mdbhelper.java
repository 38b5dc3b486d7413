/*
 * Opens the SQLite database named sqldb at schema version 1. The first time that database is
 * created, it builds the ipLists table for named IP paths and the useIp table for used addresses,
 * each with an autoincrement integer id.
 */
package datebase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//必须继承自SQLiteOpenHelper
public class Mdbhelper extends SQLiteOpenHelper {
    private static int vesions=1;
    private static String namedb="sqldb";
    public static String TABLE_NAME1="ipLists";
    public static String TABLE_NAME2="useIp";
    //必须有构造函数
    public Mdbhelper(Context context){
        super(context,namedb,null,vesions);
    }
    //当第一次创建时才会执行
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //建表
        String sql1="CREATE TABLE "+TABLE_NAME1+" (id integer primary key autoincrement,"+"ipName varchar(100),ipPath varchar(100))";
        String sql2="CREATE TABLE "+TABLE_NAME2+" (id integer primary key autoincrement,"+"useIp varchar(100))";
        sqLiteDatabase.execSQL(sql1);
        sqLiteDatabase.execSQL(sql2);
    }
    /**
     * SQLiteOpenHelper calls this only when the version passed to the constructor is higher than
     * the stored one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
