/*
 * greenDAO mapping between UserEntity and the USER table. Static createTable and dropTable build
 * the DDL, and Properties lists seven columns with their cursor indexes. bindValues fills an
 * insert or update statement from an entity, and setEntity copies a cursor row back. Both work by
 * fixed column position, so the column order in createTable, Properties and these methods must
 * stay in step. The key is the ID column, written back into the entity after an insert.
 * getloggedUser treats the first stored row as the current user.
 */
package com.ls.study.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.ls.study.entity.UserEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

public class UserDao  extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER";

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExist) {
        // true gives "CREATE TABLE IF NOT EXISTS 'USER' ( ..."; false makes the statement fail if
        // the table already exists.
        String constraint = ifNotExist ? "IF NOT EXISTS " : "";
        StringBuffer sql = new StringBuffer(0);
        sql.append("CREATE TABLE " + constraint + "'" + TABLENAME + "' ( ")
                .append("ID  INTEGER AUTO_INCREMENT PRIMARY KEY,")
                .append("USERNAME TEXT ,")
                .append("LOGINED_AT TEXT ,")
                .append("AVATAR TEXT ,")
                .append("WEIBO_BINDED TEXT ,")
                .append("QQ_BINDED TEXT ,")
                .append("LOGINED TEXT );");
        db.execSQL(sql.toString());
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'"
                + TABLENAME + "'";
        db.execSQL(sql);
    }

    public static class Properties{
        /**
         * Each ordinal equals the cursor column index, from Id at 0 to Logined at 6, matching the
         * column order in createTable.
         */
        public static final Property Id = new Property(0, long.class, "id", true, "ID");
        public static final Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public static final Property Logined_at = new Property(2, String.class, "logined_at", false, "LOGINED_AT");
        public static final Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public static final Property Weibo_binded = new Property(4, String.class, "weibo_binded", false, "WEIBO_BINDED");
        public static final Property Qq_binded = new Property(5, String.class, "qq_binded", false, "QQ_BINDED");
        public static final Property Logined = new Property(6, String.class, "logined", false, "LOGINED");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Clearing first means a column whose field is skipped below is bound as SQL NULL rather
        // than a value left from an earlier entity.
        stmt.clearBindings();
        // Statement positions are the column index plus one, e.g. Avatar at index 3 is bound at
        // position 4.
        stmt.bindLong(1, entity.getId());
        if (entity.getUsername() != null) {
            stmt.bindString(2, entity.getUsername());
        }
        if (entity.getLogined_at() != null) {
            stmt.bindString(3, entity.getLogined_at());
        }
        if (entity.getAvatar() != null) {
            stmt.bindString(4, entity.getAvatar());
        }else{
            // A null avatar is stored as empty text instead of SQL NULL.
            stmt.bindString(4,"");
        }

        if (entity.getLogined() != null) {
            stmt.bindString(7, entity.getLogined());
        }
    }

    @Override
    protected Long getKey(UserEntity entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor, so offset + 0 is ID.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later updates and key lookups
        // use it.
        entity.setId(rowId);
        return rowId;
    }

    private UserEntity setEntity(Cursor cursor, UserEntity entity, int offset) {
        Gson gson = new Gson();

        // Columns are read by position relative to offset, as in Properties; with offset 0,
        // LOGINED comes from column 6.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUsername(cursor.getString(offset + 1));
        entity.setLogined_at(cursor.getString(offset + 2));
        entity.setAvatar(cursor.getString(offset + 3));
        entity.setLogined(cursor.getString(offset + 6 ));
        return entity;
    }

    @Override
    protected UserEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity, whereas the three-argument overload fills an existing one in
        // place.
        UserEntity entity =  new UserEntity();
        return  setEntity(cursor, entity, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, UserEntity entity, int offset) {
        setEntity(cursor, entity, offset);
    }

    /**
     * 获取当前登录用户
     */
    public UserEntity getloggedUser() {
        // Loads every row and returns the first in query order, or null when the table is empty.
        List<UserEntity> list = queryBuilder().list();

        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
