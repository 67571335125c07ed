/*
 * Wraps one DaoSession over user.db and gives the app typed reads and writes for users, photos,
 * upload records, banners, notifications and per-city upload counters. The logged-in user lives in
 * two places: as JSON in the sp_login_user preferences and as a row in the USER table. saveUser
 * writes both, while getUser reads the preference first, then the table, then falls back to an
 * empty User. Map-card tip times are cached in memory after first use and appended to on each
 * save.
 */
package com.pelrotia.pott.core.mine.db;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.pelrotia.pott.core.mine.data.AlbumSetConfig;
import com.pelrotia.pott.core.mine.data.BannerInfo;
import com.pelrotia.pott.core.mine.data.DaoMaster;
import com.pelrotia.pott.core.mine.data.DaoSession;
import com.pelrotia.pott.core.mine.data.DescParamBean;
import com.pelrotia.pott.core.mine.data.MapCardShareDayTipTime;
import com.pelrotia.pott.core.mine.data.MultiUploadRecord;
import com.pelrotia.pott.core.mine.data.MultiUploadRecordDao;
import com.pelrotia.pott.core.mine.data.NearlyUnlockCity;
import com.pelrotia.pott.core.mine.data.Notify;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBeanDao;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.mine.data.UserDao;
import com.pelrotia.pott.core.mine.data.VisitEnable;

import app.feed.publish.desc.DescParams;
import app.jalnovan.main.feature.AppGlobals;
import app.common.SpUtils;
import app.log.upload.LogReporter;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DaoManager
{
    public static final String SP_NAME = "sp_login_user";
    public static final String KEY_LOGIN_USER = "key_login_user";

    /**
     * Null until first read or save. After that it is the in-memory list that
     * saveMapCardTipClickTime appends to, so it is not reloaded from the table.
     */
    public List<MapCardShareDayTipTime> cacheMapCardShareTipTimes;
    /**
     * volatile, so the session assigned in the constructor is visible to other threads reading the
     * field.
     */
    public volatile DaoSession mDaoSession;

    public DaoManager(Application application)
    {
        SQLiteOpenHelper helper = new MyOpenHelper(application, "user.db", null);
        // getWritableDatabase opens the file here, letting the helper create or upgrade the schema
        // before any DAO is touched, so construction does disk work.
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = daoMaster.newSession();
    }

    public void addAllUnlockCityTime()
    {
        List<NearlyUnlockCity> list = mDaoSession.getNearlyUnlockCityDao().loadAll();
        if (list == null || list.size() == 0)
        {
            return;
        }

        for (NearlyUnlockCity nearlyUnlockCity : list)
        {
            // Adds one click to each stored city through the normal save path. A city at 1 reaches
            // 2 and its row is deleted, while a city at 0 moves to 1.
            saveUnlockCityClickUploadTime(nearlyUnlockCity.getCity(), nearlyUnlockCity.getClickUploadTime() + 1);
        }
    }

    public void deleteDescParam(DescParams descParams)
    {
        if (descParams == null)
        {
            return;
        }
        // Rows are keyed by the params' id, the same key saveDescParam writes under.
        mDaoSession.getDescParamBeanDao().deleteByKey(descParams.getId());
    }

    public void deletePhotos(List<PhotoInfoBean> beans)
    {
        getPhotoDao().deleteInTx(beans);
    }

    public void deleteUploadRecordByUUID(String uuid)
    {
        // Deletes the matching rows with one SQL DELETE; entities already loaded in the session
        // are left attached.
        mDaoSession.queryBuilder(MultiUploadRecord.class)
                .where(MultiUploadRecordDao.Properties.Uuid.eq(uuid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteUser()
    {
        // The preference is set to an empty string rather than removed, and every USER row is
        // deleted, so both copies of the login user go together.
        SpUtils.getInstance(SP_NAME).preferences.edit().putString(KEY_LOGIN_USER, "").apply();
        getUserDao().deleteAll();
    }

    public List<AlbumSetConfig> getAlbumConfig()
    {
        List<AlbumSetConfig> list = mDaoSession.getAlbumSetConfigDao().loadAll();
        if (list == null)
        {
            return new ArrayList<>();
        }
        return list;
    }

    public List<PhotoInfoBean> getAllPhotos() {
        // Any exception from loadAll is reported and swallowed, so callers always get a list,
        // possibly empty, even when the cursor cannot be allocated.
        try {
            List<PhotoInfoBean> photoInfoBeans = getPhotoDao().loadAll();
            if (photoInfoBeans == null) {
                return new ArrayList<>();
            }
            return photoInfoBeans;
        } catch (Exception e) {
            // CursorWindowAllocationException
            LogReporter.error("CursorWindowAllocationException", e.getMessage());
        }
        return new ArrayList<>();
    }

    public List<BannerInfo> getBanners()
    {
        List<BannerInfo> list = mDaoSession.getBannerInfoDao().loadAll();
        if (list == null)
        {
            return new ArrayList<>();
        }
        return list;
    }

    public List<DescParams> getDescParams()
    {
        List<DescParamBean> list = mDaoSession.getDescParamBeanDao().loadAll();

        List<DescParams> result = new ArrayList<>();
        if (list == null || list.size() == 0)
        {
            return result;
        }
        for (DescParamBean descParamBean : list)
        {
            // Each row holds one DescParams as JSON in its data column; the result keeps loadAll's
            // order.
            result.add(JsonUtils.fromJson(descParamBean.getData(), DescParams.class));
        }
        return result;
    }


    public User getLoginUserFromSP()
    {
        String userSp = SpUtils.getInstance(SP_NAME).preferences.getString(KEY_LOGIN_USER, "");
        return JsonUtils.fromJson(userSp, User.class);
    }

    public String getLoginUserId()
    {
        User loginUserFromSP = getLoginUserFromSP();
        if (loginUserFromSP != null)
        {
            String uid = loginUserFromSP.getUid();
            if (!TextUtils.isEmpty(uid))
            {
                return uid;
            }
        }
        // Reached when the preference holds no user or an empty uid. getUser reads the preference
        // again, then the USER table, so the result can be null or empty when neither has a uid.
        return getUser().getUid();
    }

    public List<MapCardShareDayTipTime> getMapCardShareTipTime()
    {
        // Loads once. Later calls return the same list object, including entries added by
        // saveMapCardTipClickTime.
        if (cacheMapCardShareTipTimes == null)
        {
            cacheMapCardShareTipTimes = mDaoSession.getMapCardShareDayTipTimeDao().loadAll();
        }
        return cacheMapCardShareTipTimes;
    }

    public MultiUploadRecordDao getMultiUploadDao()
    {
        return mDaoSession.getMultiUploadRecordDao();
    }

    public Notify getNotify()
    {
        // Notifications are keyed by the current user's uid. When no row exists, a new Notify with
        // that nid is returned unsaved, and saveNotify or setNotify persists it.
        Notify load = getNotifyDao().load(getUser().getUid());
        if (load != null)
        {
            return load;
        }
        Notify notify = new Notify();
        notify.setNid(getUser().getUid());
        return notify;
    }

    public NotifyDao getNotifyDao()
    {
        return mDaoSession.getNotifyDao();
    }

    public MultiUploadRecord getOneUploadRecord()
    {
        // Returns the oldest record by creation time among those with Id above 0, or null if there
        // is none.
        List<MultiUploadRecord> records = mDaoSession.queryBuilder(MultiUploadRecord.class)
                .where(MultiUploadRecordDao.Properties.Id.gt(0))
                .limit(1)
                .orderAsc(MultiUploadRecordDao.Properties.CreateTimeMS)
                .list();
        if (records != null && records.size() >= 1)
        {
            return records.get(0);
        }
        return null;
    }

    public PhotoInfoBeanDao getPhotoDao()
    {
        return mDaoSession.getPhotoInfoBeanDao();
    }


    public CopyOnWriteArrayList<PhotoInfoBean> getReadyPhoto() {
        List<PhotoInfoBean> all = getPhotoDao().loadAll();
        if (all == null) {
            return new CopyOnWriteArrayList<>();
        }
        CopyOnWriteArrayList<PhotoInfoBean> photos = new CopyOnWriteArrayList<>();
        for (PhotoInfoBean photoInfoBean : all) {
            // Keeps only photos with GPS data and a non-empty bid. The copy-on-write list can be
            // iterated while other code adds or removes entries.
            if (photoInfoBean.hasGpsInfo() && !TextUtils.isEmpty(photoInfoBean.bid)) {
                photos.add(photoInfoBean);
            }
        }
        return photos;
    }

    public MultiUploadRecord getRecordByPath(String path)
    {
        // There is no ordering, so when several records share a path, whichever the query returns
        // first is used.
        List<MultiUploadRecord> multiUploadRecords = mDaoSession.queryBuilder(MultiUploadRecord.class).where(MultiUploadRecordDao.Properties.FilePath.eq(path)).list();
        if (multiUploadRecords != null && multiUploadRecords.size() > 0)
        {
            return multiUploadRecords.get(0);
        }
        return null;
    }

    public MultiUploadRecord getRecordByUUID(String uuid)
    {
        List<MultiUploadRecord> multiUploadRecords = mDaoSession.queryBuilder(MultiUploadRecord.class).where(MultiUploadRecordDao.Properties.Uuid.eq(uuid)).list();
        if (multiUploadRecords != null && multiUploadRecords.size() > 0)
        {
            return multiUploadRecords.get(0);
        }
        return null;
    }

    public int getUnlockCityClickUploadTime(String city)
    {
        NearlyUnlockCity load = mDaoSession.getNearlyUnlockCityDao().load(city);
        // Gives the stored count only when a row exists and the count is at most 2. Otherwise it
        // gives -1: no row gives -1, and a stored 1 gives 1.
        if (load != null && load.getClickUploadTime() <= 2)
        {
            return load.getClickUploadTime();
        }
        return -1;
    }

    public User getUser() {
        User loginUserFromSP = getLoginUserFromSP();
        if (loginUserFromSP != null)
        {
            return loginUserFromSP;
        }
        else
        {
            // Any failure reading the table logs the user out through AppGlobals.logoutUser(false)
            // and returns an empty User, so the exception does not reach the caller.
            try
            {
                List<User> list = getUserDao().loadAll();
                if (CommonUtils.isEmptyList(list))
                {
                    return new User();
                }
                return list.get(0);
            } catch (Exception e) {
                AppGlobals.logoutUser(false);
                return new User();
            }
        }
    }

    public UserDao getUserDao()
    {
        return mDaoSession.getUserDao();
    }

    public VisitEnable getVisitEnable(String uid)
    {
        VisitEnable load = mDaoSession.getVisitEnableDao().load(uid);
        // A uid without a row counts as enabled; the default object is not saved.
        return load == null ? new VisitEnable(uid, true) : load;
    }

    public void hideBanner(List<BannerInfo> bannerInfos)
    {
        for (BannerInfo bannerInfo : bannerInfos)
        {
            mDaoSession.getBannerInfoDao().save(bannerInfo);
        }
    }

    /**
     * 将城市的上传点击次数清零
     */
    public void reduceUploadTime(String city)
    {
        if (TextUtils.isEmpty(city))
        {
            return;
        }

        NearlyUnlockCity nearlyUnlockCity = mDaoSession.getNearlyUnlockCityDao().load(city);
        // Writes only when the count is above zero, so a missing city or one already at 0 causes
        // no database write.
        if (nearlyUnlockCity != null && nearlyUnlockCity.getClickUploadTime() > 0)
        {
            nearlyUnlockCity.setClickUploadTime(0);
            mDaoSession.insertOrReplace(nearlyUnlockCity);
        }

    }

    public void save(PhotoInfoBean photoInfoBean)
    {
        getPhotoDao().insertOrReplace(photoInfoBean);
    }

    public void saveAlbumConfig(AlbumSetConfig albumSetConfig)
    {
        mDaoSession.getAlbumSetConfigDao().insertOrReplace(albumSetConfig);
    }

    public void saveDescParam(DescParams descParams)
    {
        if (descParams == null)
        {
            return;
        }
        LogReporter.error("TAG_UPLOAD_PIC", "saveDescParam in DB :" + descParams.toString());
        // Stored as JSON keyed by the params' id, so saving the same id again replaces the earlier
        // row; getDescParams parses it back.
        mDaoSession.getDescParamBeanDao().insertOrReplace(new DescParamBean(descParams.getId(), JsonUtils.toJson(descParams)));
    }

    /**
     * 保持已经点击过mapcard分享提示
     */
    public void saveMapCardTipClickTime(String time)
    {
        MapCardShareDayTipTime tipTime = new MapCardShareDayTipTime(time);

        if (cacheMapCardShareTipTimes == null)
        {
            // Copies the loaded rows into a new list so the cache can be appended to. The new
            // entry goes into both the cache and the table, so later reads need no reload.
            cacheMapCardShareTipTimes = new ArrayList<>(mDaoSession.getMapCardShareDayTipTimeDao().loadAll());
        }

        cacheMapCardShareTipTimes.add(tipTime);


        mDaoSession.getMapCardShareDayTipTimeDao().insertOrReplace(tipTime);
    }

    /**
     * 更新篇记本地数据。
     *
     * @param notify 篇记数据
     */
    public void saveNotify(Notify notify)
    {
        // Loads or creates the current user's Notify, merges the incoming data into it through
        // Notify.saveNotify, then writes the merged row back.
        Notify load = getNotify();
        load.saveNotify(notify);
        getNotifyDao().insertOrReplace(load);
    }

    public void savePhoto(PhotoInfoBean photoInfoBean)
    {
        getPhotoDao().insertOrReplace(photoInfoBean);
    }

    public void savePhotos(List<PhotoInfoBean> photos)
    {
        getPhotoDao().insertOrReplaceInTx(photos);
    }

    /**
     * 保存用户上传首次解锁 上传次数
     *
     * @param time 当前上传次数
     */
    public void saveUnlockCityClickUploadTime(String city, int time)
    {
        // A count of 2 or more removes the city's row instead of storing it. For example, saving
        // (city, 2) deletes the row, and getUnlockCityClickUploadTime then returns -1. Counts
        // below 2 are inserted or replaced.
        if (time >= 2)
        {
            mDaoSession.getNearlyUnlockCityDao().deleteByKey(city);
            return;
        }
        mDaoSession.insertOrReplace(new NearlyUnlockCity(city, time));
    }

    public void saveUser(User user) {
        SpUtils spUtils = SpUtils.getInstance(SP_NAME);
        String userJson = JsonUtils.toJson(user);
        // The preference copy is written before the table row. getUser reads the preference first,
        // so that copy is the one that wins.
        spUtils.preferences.edit().putString(KEY_LOGIN_USER, userJson).apply();
        getUserDao().insertOrReplace(user);
    }

    public void saveUser(String uid, String session)
    {
        User user = getUser();
        // A null argument keeps the current value, while an empty string would overwrite it.
        if (uid != null)
        {
            user.setUid(uid);
        }
        if (session != null)
        {
            user.setSession(session);
        }
        saveUser(user);
    }

    public void saveVisitEnable(String uid, boolean enable)
    {
        mDaoSession.getVisitEnableDao().insertOrReplace(new VisitEnable(uid, enable));
    }

    public void setNotify(Notify notify)
    {
        getNotifyDao().insertOrReplace(notify);
    }

    public boolean updateBanner(List<BannerInfo> bannerInfos)
    {
        // Returns true when nothing is stored, and false when containsAll finds every given banner
        // already stored. Otherwise it deletes all stored banners and returns true; it never saves
        // the given list itself.
        if (getBanners().size() == 0)
        {
            return true;
        }
        if (getBanners().containsAll(bannerInfos))
        {
            return false;
        }
        mDaoSession.getBannerInfoDao().deleteAll();
        return true;
    }



}
