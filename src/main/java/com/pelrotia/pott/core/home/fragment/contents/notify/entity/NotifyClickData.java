/*
 * Records a click on a notification row: the clicked view and its x/y position, plus either a
 * notification id and type or an IM session, depending on which constructor built it; the fields
 * the other constructor sets remain null.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.entity;

import android.view.View;

import com.galravan.photon.im.PhotonIMSession;

import lombok.Data;

@Data
public class NotifyClickData {
    public View itemView;
    public String notifyId;//消息唯一标识
    public String type;
    public int positionX;//横坐标
    public int positionY; //纵坐标
    public PhotonIMSession itemSession;

    public NotifyClickData(View itemView, String notifyId, String type, int positionX, int positionY) {
        this.notifyId = notifyId;
        this.type = type;
        initPosition(itemView, positionX, positionY);
    }

    public NotifyClickData(View itemView, PhotonIMSession itemSession, int positionX, int positionY) {
        this.itemSession = itemSession;
        initPosition(itemView, positionX, positionY);
    }

    /**
     * Shared by both constructors, so the view and coordinates are set whichever one is used.
     */
    private void initPosition(View itemView, int positionX, int positionY) {
        this.itemView = itemView;
        this.positionX = positionX;
        this.positionY = positionY;
    }

}
