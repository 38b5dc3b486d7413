/*
 * Implements the DAO contract on SQLite through the Mdbhelper helper, which builds both tables the
 * first time the database is created. Writes run execSQL with bound arguments. Reads run rawQuery,
 * copy every cursor row into a HashMap keyed by column name, and return an ArrayList that is empty
 * when no row matches. Every method fetches a fresh handle into db before using it, so no method
 * relies on another having run first.
 */
package dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dao.ContactInfoDao;

import datebase.Mdbhelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are copied into maps and each cursor is closed, so callers never hold a cursor. Each call
 * fetches the database from the helper again.
 */
public class ContactInfoImpl implements ContactInfoDao {

    /**
     * Supplies the table names and creates both tables on first open.
     */
    private Mdbhelper mdbhelper;
    /**
     * Every method overwrites this before use, so it only holds the handle from the most recent
     * call.
     */
    private SQLiteDatabase db;
    private Context context;

    /**
     * Only the helper is built here; SQLiteOpenHelper opens the database at the first get call
     * inside a method.
     */
    public ContactInfoImpl(Context context) {
        this.context = context;
        mdbhelper = new Mdbhelper(context);
    }
//将ip源写到数据库中
    public void insertIpList(String ipName, String ipPath) {
        db = mdbhelper.getReadableDatabase();
        // The id column is left out because autoincrement fills it, so the first row gets id 1,
        // the next 2, and so on.
        String sql = "INSERT INTO " + mdbhelper.TABLE_NAME1 + "(ipName,ipPath) values(?,?)";
        db.execSQL(sql, new Object[]{ipName, ipPath});
    }

//    根据ip源地址来查找数据库中该源地址是否存在数据
    public List<Map<String, Object>> selectIpListByIpPath(String ipPath) {
        db = mdbhelper.getReadableDatabase();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        String sql = "SELECT * FROM " + mdbhelper.TABLE_NAME1 + " where ipPath=?";
        // Concatenating with the empty string makes the argument a String, so a null ipPath
        // becomes the text "null" and matches only rows holding that text, not SQL NULL.
        Cursor cursor = db.rawQuery(sql, new String[]{"" + ipPath});
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            // getColumnIndex returns -1 for an unknown name, so these keys must match the column
            // names in Mdbhelper.onCreate exactly.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String ipNames = cursor.getString(cursor.getColumnIndex("ipName"));
            String ipPaths = cursor.getString(cursor.getColumnIndex("ipPath"));
            map.put("id", id);
            map.put("ipName", ipNames);
            map.put("ipPath", ipPaths);
            list.add(map);
        }
        cursor.close();
        return list;
    }
//获得所有的ip源
    public List<Map<String, Object>> selectIpListAll() {
        db = mdbhelper.getReadableDatabase();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        String sql = "SELECT * FROM " + mdbhelper.TABLE_NAME1;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String ipNames = cursor.getString(cursor.getColumnIndex("ipName"));
            String ipPaths = cursor.getString(cursor.getColumnIndex("ipPath"));
            map.put("id", id);
            map.put("ipName", ipNames);
            map.put("ipPath", ipPaths);
            list.add(map);
        }
        cursor.close();
        return list;
    }

//    将使用过的IP地址写入到数据库
    public void insertUseIp(String useIp) {
        db = mdbhelper.getReadableDatabase();
        String sql = "INSERT INTO "+mdbhelper.TABLE_NAME2+"(useIp) values(?)";
        db.execSQL(sql,new Object[]{useIp});

    }

//    查找所有使用过的地址
    public List<Map<String, Object>> selectAllUseIp() {
        db = mdbhelper.getReadableDatabase();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        String sql = "SELECT * FROM " + mdbhelper.TABLE_NAME2;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The map keys are the column names, so callers read "id" as an Integer and "useIp" as
            // a String.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String useIp = cursor.getString(cursor.getColumnIndex("useIp"));
            map.put("id", id);
            map.put("useIp", useIp);
            list.add(map);
        }
        cursor.close();
        return list;
    }
//  修改使用过的地址的数据
    public void updateUseIp(int id, String useIp) {
        db = mdbhelper.getReadableDatabase();
        // The argument array must follow the placeholder order, useIp for the set clause and then
        // id for the where clause. An id that matches no row updates nothing and raises no error.
        String sql = "update "+mdbhelper.TABLE_NAME2+" set useIp=?"+"where id=?";
         db.execSQL(sql,new Object[]{useIp,id});
    }
}
