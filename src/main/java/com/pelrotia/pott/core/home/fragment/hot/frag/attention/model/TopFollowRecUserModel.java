package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;

import app.recuser.ui.RecUserHelper;

/**
 * The recommended-users row at the top of the follow feed, made from the server's top
 * recommendation (CommonRecUserEntity). It shows as the FollowRecUserModel row does, from the
 * same data converted; userEntry keeps the server's form, which exposure reporting reads. The feed
 * adds it only while RecUserHelper.isRecUserEnabled().
 */
public class TopFollowRecUserModel extends FollowRecUserModel {
    public CommonRecUserEntity userEntry;

    public TopFollowRecUserModel(CommonRecUserEntity userEntry) {
        super(RecUserHelper.convertToRecommendUserEntity(userEntry));
        this.userEntry = userEntry;
    }
}
