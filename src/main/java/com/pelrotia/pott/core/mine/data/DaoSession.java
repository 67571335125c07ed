package com.pelrotia.pott.core.mine.data;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over "user.db" with a DAO per entity; DaoManager holds the app's single session.
 */
public class DaoSession extends AbstractDaoSession {
    public final DaoConfig userDaoConfig;
    public final DaoConfig photoInfoBeanDaoConfig;
    public final DaoConfig visitEnableDaoConfig;

    public final UserDao userDao;
    public final PhotoInfoBeanDao photoInfoBeanDao;
    public final VisitEnableDao visitEnableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        photoInfoBeanDaoConfig = daoConfigMap.get(PhotoInfoBeanDao.class).clone();
        photoInfoBeanDaoConfig.initIdentityScope(type);
        visitEnableDaoConfig = daoConfigMap.get(VisitEnableDao.class).clone();
        visitEnableDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);
        photoInfoBeanDao = new PhotoInfoBeanDao(photoInfoBeanDaoConfig, this);
        visitEnableDao = new VisitEnableDao(visitEnableDaoConfig, this);

        registerDao(User.class, userDao);
        registerDao(PhotoInfoBean.class, photoInfoBeanDao);
        registerDao(VisitEnable.class, visitEnableDao);
    }

    public void clear() {
        userDaoConfig.clearIdentityScope();
        photoInfoBeanDaoConfig.clearIdentityScope();
        visitEnableDaoConfig.clearIdentityScope();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public PhotoInfoBeanDao getPhotoInfoBeanDao() {
        return photoInfoBeanDao;
    }

    public VisitEnableDao getVisitEnableDao() {
        return visitEnableDao;
    }
}
