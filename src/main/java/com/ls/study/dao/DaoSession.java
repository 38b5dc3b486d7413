/*
 * Builds the user DAO from its configuration and registers it for UserEntity, so the session can
 * pass UserEntity operations to it; getUserDao returns that same DAO.
 */
package com.ls.study.dao;

import android.database.sqlite.SQLiteDatabase;

import com.ls.study.entity.UserEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one open database.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserDao userDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so the identity scope set next belongs to this session alone; the map must hold a
        // UserDao entry or clone is called on null.
        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        userDao = new UserDao(userDaoConfig, this);
        registerDao(UserEntity.class, userDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
