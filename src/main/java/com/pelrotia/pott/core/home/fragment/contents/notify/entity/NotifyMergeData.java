package com.pelrotia.pott.core.home.fragment.contents.notify.entity;

import com.galravan.photon.im.PhotonIMSession;
import com.pelrotia.pott.common.entity.ActivityInfoDataEntity;

import java.util.List;

import lombok.Data;

/**
 * Everything the messages tab shows at once: banner, activity status, notifications and the first
 * page of chat sessions. It is also cached as JSON to draw the tab before the network answers.
 */
@Data
public class NotifyMergeData {
    public NotifyBanner notifyBanner;
    public ActivityInfoDataEntity infoDataEntity;
    public NotifyEntity notifyEntity;
    public List<PhotonIMSession> photonIMSessions;
}
