/*
 * Serializable set of values that describes one report submission.
 */
package com.pelrotia.pott.core.report.entity;

import app.jalnovan.main.feature.AppGlobals;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SubmitReportData implements Serializable {
    /**
     * Read from the global DAO manager when the object is constructed, so it holds whoever was
     * logged in at that moment.
     */
    public String loginUid = AppGlobals.daoManager.getLoginUserId();//用户
    public String beReporter;//被举报人
    public String childType;//子类型id

    public String cid;
    public String desc;
    public int fatherType;
    public String feedId;
    public List<String> imagePathList;
    public String images;
}
