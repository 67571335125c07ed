/*
 * Holds the form state for recommending a location. It stores the chosen place, its photos, the
 * recommended pictures, the category, the type tags, the business details and the reason. Choosing
 * a different place through setLocationBaseInfo clears every other field, so dependent data should
 * be set after the place. canSubmit checks the required fields.
 */
package app.location.submit;

import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.SelectLocationTypeData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.StoreInfoBean;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationPicsData;

import app.common.album.StringUtils;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lombok generates the remaining accessors; the setters written below take the place of the
 * generated ones.
 */
@Data
public class SubmitLocationParam implements Serializable {
    public static final long serialVersionUID = -878052381981144740L;

    // 地点基本信息
    public UnLockLocationData.ListBean locationBaseInfo;
    // 推荐的图片信息
    public UnLockLocationPicsData picsData;
    // 推荐的图片
    public List<String> recommendPics = new ArrayList<>();
    // 分件分类
    public SelectLocationTypeData selectLocationType;

    //类型标签
    public List<String> typeTags = new ArrayList<>();
    // 是否是商家
    public StoreInfoBean storeInfoBean = new StoreInfoBean();
    // 推荐原因
    public String recommendReason;

    /**
     * List.remove drops only the first matching entry, once from each list.
     */
    public void removePic(String pic) {
        recommendPics.remove(pic);
        if (picsData != null && picsData.getList() != null) {
            picsData.getList().remove(pic);
        }
    }

    /**
     * A category is always required. Business name, phone and WeChat ID are needed only when the
     * store option is open.
     */
    public boolean canSubmit() {
        if (selectLocationType == null) {
            return false;
        } else {
            if (storeInfoBean.isOpen()) {
                return !StringUtils.isEmpty(storeInfoBean.getName()) && !StringUtils.isEmpty(storeInfoBean.getTel()) && !StringUtils.isEmpty(storeInfoBean.getWx());
            } else {
                return true;
            }
        }
    }


    public void setLocationBaseInfo(UnLockLocationData.ListBean locationBaseInfo) {
        // Any change resets the form, including a change to null, which equals returns false for.
        // Setting the same place again keeps the data.
        if (this.locationBaseInfo == null || !this.locationBaseInfo.equals(locationBaseInfo)) {
            picsData = null;

            recommendPics = new ArrayList<>();
            selectLocationType = null;

            storeInfoBean = new StoreInfoBean();
            recommendReason = "";
            typeTags = new ArrayList<>();
        }
        this.locationBaseInfo = locationBaseInfo;
    }

    public void setPicsData(UnLockLocationPicsData picsData) {
        // Null is ignored, so the photos already stored cannot be cleared through this setter.
        if (picsData == null) {
            return;
        }
        // Keeps at most ten photos: twelve become the first ten. The copy makes sure no subList
        // view of the caller's list is stored.
        if (picsData.getList() != null && picsData.getList().size() > 10) {
            picsData.setList(new ArrayList<>(picsData.getList().subList(0, 10)));
        }
        this.picsData = picsData;
    }


}
