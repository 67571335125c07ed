/*
 * Reply body of the feed edit call, carried inside DataResponse; Lombok's @Data adds accessors,
 * and images is kept as an untyped Object.
 */
package com.pelrotia.pott.core.user_edit.personal.entity;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class EditResponseData implements Serializable {
    public static final long serialVersionUID = 2138653259549854296L;

    public String server_address_feed;
    public String server_address;
    public List<CommonDataEntity.ListBean.LabelBean> labels;
    public Object images;

}
