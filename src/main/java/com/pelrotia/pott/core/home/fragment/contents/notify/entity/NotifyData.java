/*
 * Serializable container for either an IM session or a notification bean, each paired with a list
 * that starts empty, so callers can add to the lists without a null check.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.entity;

import com.galravan.photon.im.PhotonIMSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotifyData implements Serializable {
    public PhotonIMSession photonIMSession;
    public List<PhotonIMSession> photonIMSessionList =  new ArrayList<>();
    public NotifyEntity.ListBean notifyBean;
    public List<NotifyEntity.ListBean> listBeanList = new ArrayList<>();

    /** The find-friend row's message; empty means the row shows its own default. */
    public static class FindFriendData implements Serializable {
        public String msg;

        public String getMsg() {
            return msg;
        }
    }
}
