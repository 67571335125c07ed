/*
 * Builds the form data for the feed edit upload by merging the feed's existing list entry with the
 * user's new edit parameters. generateEntity first copies the id, place and coordinates from the
 * list entry. It then overwrites the place when a point of interest was picked, and finally sets
 * labels, privacy, description and shooting time from the parameters. Each field maps onto one
 * uploadUserEdit argument.
 */
package com.pelrotia.pott.core.user_edit.personal.entity;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.LabelBean;

import app.feed.publish.desc.DescParams;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.common.album.StringUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.json.JSONArray;

@Data
public class UserEditEntity implements Serializable {

    public static final long serialVersionUID = 2410049403980888433L;

    public String feedid;
    public String desc;
    public String sid;
    public float sid_lat;
    public float sid_lng;
    public String address;
    public String address_desc;
    public String labels;
    public int isPrivate;
    public long shootingTime;

    public String serverAddress;

    public String images;
    /**
     * 接口返回Labels
     */
    public List<CommonDataEntity.ListBean.LabelBean> responseLabels;



    /**
     * 通过父类信息构造Model
     **/
    public static UserEditEntity generateEntity(DescParams result, CommonDataEntity.ListBean listBean) {
        // Empty string rather than null when the entry has no address description.
        String address_desc = "";

        if (!StringUtils.isEmpty(listBean.getAddress_desc())){
            address_desc = listBean.getAddress_desc();
        }

        String labels = "";

        // A null or empty label list leaves labels as an empty string; otherwise it becomes JSON
        // array text of the label ids in list order.
        if (result.getLabels() != null && result.getLabels().size() > 0) {
            JSONArray jsonArray = new JSONArray();

            for (LabelBean labelBean : result.getLabels()) {
                jsonArray.put(labelBean.getId());
            }

            labels = jsonArray.toString();
        }


        UserEditEntity entity = new UserEditEntity();
        // 基础信息
        {
            entity.setFeedid(listBean.getFeedid());
            entity.setAddress(listBean.getAddress());
            entity.setSid(listBean.getSid());
            entity.setServerAddress(listBean.getServer_address());
            // Parsing stops at the first failure, and the exception is swallowed, including the
            // one a null string throws. An unparsable latitude therefore leaves both coordinates
            // at 0 unless a point of interest replaces them.
            try {
                entity.setSid_lat(Float.parseFloat(listBean.getLat()));
                entity.setSid_lng(Float.parseFloat(listBean.getLng()));
            } catch (Exception exception) {
            }
            entity.setAddress_desc(address_desc);
        }
        // 覆盖
        {
            // Runs after the base block, so a newly picked place overrides every place field; its
            // double coordinates are narrowed to float.
            PoiSearchResult.PoiItem poiData = result.getPoiData();
            if (poiData != null) {
                entity.setAddress(poiData.getName());
                entity.setSid(poiData.getSid());
                entity.setSid_lat((float) poiData.getLat());
                entity.setSid_lng((float) poiData.getLng());
                entity.setAddress_desc(poiData.getAddress());
            }
        }

        entity.setLabels(labels);
        // Sent as 1 when only the owner may see the post, else 0.
        entity.setIsPrivate(result.isOnlySelfSee() ? 1 : 0);
        entity.setDesc(result.getDesc());
        entity.setShootingTime(result.getShootingTime());
        return entity;
    }


}
