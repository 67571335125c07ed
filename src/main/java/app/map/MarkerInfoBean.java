/*
 * Holds the data for one map marker. Several constructors build it from different sources, each
 * filling only its own subset of fields. AbstractMapView stores one bean per marker and uses
 * isSameGone, levelLarge and equals to decide whether a new marker replaces an existing one.
 * Fields are public and also have setters, so values can change after a bean has been stored in
 * that map.
 */
package app.map;

import android.text.TextUtils;

import com.pelrotia.pott.core.home.activity.entity.MapLocationEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.util.ParseUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Data attached to one map marker. Equality uses id or exact coordinates, so hashCode is the same
 * for every marker.
 */
public class MarkerInfoBean implements Serializable {

    /**
     * Fixes the serialized stream version; changing it stops beans serialized earlier from
     * loading.
     */
    public static final long serialVersionUID = 2791191383133676666L;
    public String uid;
    public String country;
    /**
     * Key for isSameGone; when null or empty, this bean never counts as the same gone as another.
     */
    public String gone;
    public String type;
    public int mapLevel;

    public PhotoInfoBean photoInfoBean;
    public double lat;
    public double lng;
    public String id;

    /**
     * Defaults to 50; it sets marker draw order and is compared by levelLarge.
     */
    public float zIndex = 50.0f;

    public MapGoneDataEntity.GoneDataBean bean;

    public MapLocationEntity.MapLocationList locationBean;
    /**
     * Defaults to true, so markers animate unless this is turned off.
     */
    public boolean useAnim = true;

    public boolean isClear;

    public MarkerInfoBean(String uid, String country, String gone, String type) {
        this.uid = uid;
        this.country = country;
        this.gone = gone;
        this.type = type;
    }

    /**
     * id is the address, while lat and lng stay 0.0. Under equals, two such beans therefore match
     * even with different addresses, because the coordinate test also passes.
     */
    public MarkerInfoBean(MapLocationEntity.MapLocationList bean) {
        this.locationBean = bean;
        this.id = bean.getAddress();
    }


    /**
     * photoInfoBean must be non-null, since its lat and lng are read directly.
     */
    public MarkerInfoBean(int mapLevel, PhotoInfoBean photoInfoBean, String gone) {
        this.mapLevel = mapLevel;
        this.photoInfoBean = photoInfoBean;
        this.lat = photoInfoBean.lat;
        this.lng = photoInfoBean.lng;
        this.gone = gone;
    }

    /**
     * Coordinates are parsed from the entity's strings with ParseUtils.parseDouble, and the given
     * zIndex replaces the default.
     */
    public MarkerInfoBean(int mapLevel, MapGoneDataEntity.GoneDataBean bean, float zIndex) {
        this.mapLevel = mapLevel;
        this.lat = ParseUtils.parseDouble(bean.getLat());
        this.lng = ParseUtils.parseDouble(bean.getLng());
        this.id = bean.getId();
        this.bean = bean;
        this.zIndex = zIndex;
        this.gone = bean.getGone();
    }


    public float getzIndex() {
        return zIndex;
    }

    public void setzIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Only isClear is set; zIndex stays 50, useAnim stays true, and every other field is null or
     * 0.
     */
    public MarkerInfoBean(boolean isClear){
        this.isClear = isClear;
    }

    public boolean isClear() {
        return isClear;
    }

    public MapLocationEntity.MapLocationList getLocationBean() {
        return locationBean;
    }

    public String getGone() {
        return gone;
    }

    public String getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }


    public PhotoInfoBean getPhotoInfoBean() {
        return photoInfoBean;
    }

    public MapGoneDataEntity.GoneDataBean getBean() {
        return bean;
    }


    public boolean isUseAnim() {
        return useAnim;
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }

    /**
     * If both ids are non-empty, a match on either id or exact coordinates is enough. Otherwise
     * coordinates alone decide. Example: ids "a" and "b" at the same point are equal; ids "a" and
     * "a" at different points are also equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        if (MarkerInfoBean.class != obj.getClass()) {
            return false;
        }
        MarkerInfoBean other = (MarkerInfoBean) obj;

        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(other.id)) {
            return id.equals(other.id) || (lat == other.lat && lng == other.lng);
        }

        return lat == other.lat && lng == other.lng;
    }

    @Override
    public int hashCode() {
        return 0;
    }


    /**
     * The other bean must be non-null. If this bean's gone is empty, the result is false whatever
     * the other holds.
     */
    public boolean isSameGone(MarkerInfoBean bean) {
        if (!TextUtils.isEmpty(gone)) {
            return gone.equals(bean.gone);
        }
        return false;
    }

    /**
     * Ties count as larger: 50 against 50 gives true, so in addOverlay a new marker with equal
     * zIndex replaces the old one.
     */
    public boolean levelLarge(MarkerInfoBean bean) {
        return zIndex >= bean.zIndex;
    }

    /**
     * Strict version of levelLarge: 50 against 50 gives false.
     */
    public boolean levelAbsoluteLarger(MarkerInfoBean bean) {
        return zIndex > bean.zIndex;
    }

    public String getCountry() {
        return country;
    }

    public int getMapLevel() {
        return mapLevel;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // locationBean, useAnim and isClear are not included in this text.
        return "MarkerInfoBean{" +
                "uid='" + uid + '\'' +
                ", country='" + country + '\'' +
                ", gone='" + gone + '\'' +
                ", type='" + type + '\'' +
                ", mapLevel=" + mapLevel +
                ", photoInfoBean=" + photoInfoBean +
                ", lat=" + lat +
                ", lng=" + lng +
                ", id='" + id + '\'' +
                ", zIndex=" + zIndex +
                ", bean=" + bean +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setMapLevel(int mapLevel) {
        this.mapLevel = mapLevel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGone(String gone) {
        this.gone = gone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhotoInfoBean(PhotoInfoBean photoInfoBean) {
        this.photoInfoBean = photoInfoBean;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setId(String id) {
        this.id = id;
    }
}
