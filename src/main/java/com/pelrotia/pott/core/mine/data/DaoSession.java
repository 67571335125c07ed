/*
 * Builds one DAO per entity from the config map that DaoMaster registered. Each config is cloned
 * and given its own identity scope of the requested type. It is then wrapped in a DAO bound to
 * this session and registered, so the session's generic methods can find the DAO by entity class.
 * Cloning keeps each session's cache apart from the master's template configs and from other
 * sessions. clear empties every cache but leaves the DAOs usable.
 */
package com.pelrotia.pott.core.mine.data;

import com.pelrotia.pott.core.mine.db.NotifyDao;
import com.pelrotia.pott.core.mine.db.BannerInfoDao;
import com.pelrotia.pott.core.mine.db.AlbumSetConfigDao;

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
    /**
     * Per-session copies of the master's configs; each one carries the identity scope that clear
     * empties.
     */
    public final DaoConfig userDaoConfig;
    public final DaoConfig photoInfoBeanDaoConfig;
    public final DaoConfig visitEnableDaoConfig;
    public final DaoConfig notifyDaoConfig;
    public final DaoConfig bannerInfoDaoConfig;
    public final DaoConfig albumSetConfigDaoConfig;
    public final DaoConfig nearlyUnlockCityDaoConfig;
    public final DaoConfig descParamBeanDaoConfig;
    public final DaoConfig mapCardShareDayTipTimeDaoConfig;
    public final DaoConfig multiUploadRecordDaoConfig;

    /**
     * Built once in the constructor and never replaced; the getters below return these same
     * instances.
     */
    public final UserDao userDao;
    public final PhotoInfoBeanDao photoInfoBeanDao;
    public final VisitEnableDao visitEnableDao;
    public final NotifyDao notifyDao;
    public final BannerInfoDao bannerInfoDao;
    public final AlbumSetConfigDao albumSetConfigDao;
    public final NearlyUnlockCityDao nearlyUnlockCityDao;
    public final DescParamBeanDao descParamBeanDao;
    public final MapCardShareDayTipTimeDao mapCardShareDayTipTimeDao;
    public final MultiUploadRecordDao multiUploadRecordDao;

    /**
     * If a DAO class is missing from daoConfigMap, get returns null and the clone call throws, so
     * every DAO used here has to be registered in DaoMaster's constructor.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning before initIdentityScope gives this session its own cache. Without the clone,
        // two sessions would share entity caches through the master's config objects.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // With IdentityScopeType.None no cache is created, so loads then build a new object each
        // time.
        userDaoConfig.initIdentityScope(type);
        photoInfoBeanDaoConfig = daoConfigMap.get(PhotoInfoBeanDao.class).clone();
        photoInfoBeanDaoConfig.initIdentityScope(type);
        visitEnableDaoConfig = daoConfigMap.get(VisitEnableDao.class).clone();
        visitEnableDaoConfig.initIdentityScope(type);
        notifyDaoConfig = daoConfigMap.get(NotifyDao.class).clone();
        notifyDaoConfig.initIdentityScope(type);
        bannerInfoDaoConfig = daoConfigMap.get(BannerInfoDao.class).clone();
        bannerInfoDaoConfig.initIdentityScope(type);
        albumSetConfigDaoConfig = daoConfigMap.get(AlbumSetConfigDao.class).clone();
        albumSetConfigDaoConfig.initIdentityScope(type);
        nearlyUnlockCityDaoConfig = daoConfigMap.get(NearlyUnlockCityDao.class).clone();
        nearlyUnlockCityDaoConfig.initIdentityScope(type);
        descParamBeanDaoConfig = daoConfigMap.get(DescParamBeanDao.class).clone();
        descParamBeanDaoConfig.initIdentityScope(type);
        mapCardShareDayTipTimeDaoConfig = daoConfigMap.get(MapCardShareDayTipTimeDao.class).clone();
        mapCardShareDayTipTimeDaoConfig.initIdentityScope(type);
        multiUploadRecordDaoConfig = daoConfigMap.get(MultiUploadRecordDao.class).clone();
        multiUploadRecordDaoConfig.initIdentityScope(type);

        // The DAOs need their configs already scoped, so this block must come after the
        // clone-and-init step above.
        userDao = new UserDao(userDaoConfig, this);
        photoInfoBeanDao = new PhotoInfoBeanDao(photoInfoBeanDaoConfig, this);
        visitEnableDao = new VisitEnableDao(visitEnableDaoConfig, this);
        notifyDao = new NotifyDao(notifyDaoConfig, this);
        bannerInfoDao = new BannerInfoDao(bannerInfoDaoConfig, this);
        albumSetConfigDao = new AlbumSetConfigDao(albumSetConfigDaoConfig, this);
        nearlyUnlockCityDao = new NearlyUnlockCityDao(nearlyUnlockCityDaoConfig, this);
        descParamBeanDao = new DescParamBeanDao(descParamBeanDaoConfig, this);
        mapCardShareDayTipTimeDao = new MapCardShareDayTipTimeDao(mapCardShareDayTipTimeDaoConfig, this);
        multiUploadRecordDao = new MultiUploadRecordDao(multiUploadRecordDaoConfig, this);

        // Registration maps each entity class to its DAO. The base session's generic insert, load
        // and delete methods use this map to pick the right DAO for an entity.
        registerDao(User.class, userDao);
        registerDao(PhotoInfoBean.class, photoInfoBeanDao);
        registerDao(VisitEnable.class, visitEnableDao);
        registerDao(Notify.class, notifyDao);
        registerDao(BannerInfo.class, bannerInfoDao);
        registerDao(AlbumSetConfig.class, albumSetConfigDao);
        registerDao(NearlyUnlockCity.class, nearlyUnlockCityDao);
        registerDao(DescParamBean.class, descParamBeanDao);
        registerDao(MapCardShareDayTipTime.class, mapCardShareDayTipTimeDao);
        registerDao(MultiUploadRecord.class, multiUploadRecordDao);
    }

    /**
     * Only drops the cached entity objects; rows in the database stay. After clearing, the next
     * load of a row builds a fresh object, so older references are no longer shared with new query
     * results.
     */
    public void clear() {
        userDaoConfig.clearIdentityScope();
        photoInfoBeanDaoConfig.clearIdentityScope();
        visitEnableDaoConfig.clearIdentityScope();
        notifyDaoConfig.clearIdentityScope();
        bannerInfoDaoConfig.clearIdentityScope();
        albumSetConfigDaoConfig.clearIdentityScope();
        nearlyUnlockCityDaoConfig.clearIdentityScope();
        descParamBeanDaoConfig.clearIdentityScope();
        mapCardShareDayTipTimeDaoConfig.clearIdentityScope();
        multiUploadRecordDaoConfig.clearIdentityScope();
    }

    /**
     * The getters only return the final fields set in the constructor; nothing is created lazily.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public PhotoInfoBeanDao getPhotoInfoBeanDao() {
        return photoInfoBeanDao;
    }

    public VisitEnableDao getVisitEnableDao() {
        return visitEnableDao;
    }

    public NotifyDao getNotifyDao() {
        return notifyDao;
    }

    public BannerInfoDao getBannerInfoDao() {
        return bannerInfoDao;
    }

    public AlbumSetConfigDao getAlbumSetConfigDao() {
        return albumSetConfigDao;
    }

    public NearlyUnlockCityDao getNearlyUnlockCityDao() {
        return nearlyUnlockCityDao;
    }

    public DescParamBeanDao getDescParamBeanDao() {
        return descParamBeanDao;
    }

    public MapCardShareDayTipTimeDao getMapCardShareDayTipTimeDao() {
        return mapCardShareDayTipTimeDao;
    }

    public MultiUploadRecordDao getMultiUploadRecordDao() {
        return multiUploadRecordDao;
    }
}
