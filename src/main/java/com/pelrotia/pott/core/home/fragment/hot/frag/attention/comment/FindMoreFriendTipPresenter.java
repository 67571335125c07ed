package com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment;

import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.ItemFollowFindMoreFriendTipModel;
import com.pelrotia.pott.framework.Utils;

import app.common.album.StatsManager;
import app.jalnovan.main.feature.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the address-book permission asked from the "find more friends" tip: once granted, the
 * contacts are uploaded (so friends on Pott can be recommended) and the tip leaves the feed.
 */
public class FindMoreFriendTipPresenter implements Utils.Callback<Boolean> {
    public final ItemFollowFindMoreFriendTipModel model;

    public FindMoreFriendTipPresenter(ItemFollowFindMoreFriendTipModel model) {
        this.model = model;
    }

    @Override
    public void onResult(Boolean granted) {
        if (granted == null || !granted) {
            return;
        }
        List<String> mobiles = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (StatsManager.ContactInfo contact : AppGlobals.sessionManager.getLocalContacts()) {
            mobiles.add(contact.mobile);
            names.add(contact.name);
        }
        model.contactPresenter.postContactInfo(mobiles, names);
        if (model.closeListener != null) {
            model.closeListener.onResult(model);
        }
    }
}
