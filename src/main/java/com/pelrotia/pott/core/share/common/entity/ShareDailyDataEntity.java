/*
 * Serializable value object carrying a pid, a list of background URLs and a PcgDetail. equals
 * first lets the other side veto through canEqual, then compares pid, backgroundUrls and pgcDetail
 * in that order, each null-safe. hashCode mixes the same three fields with multiplier 59 and uses
 * 43 for a null field, so equal objects hash alike.
 */
package com.pelrotia.pott.core.share.common.entity;

import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;

import app.util.StringBuilderUtil;

import java.io.Serializable;
import java.util.List;

public class ShareDailyDataEntity implements Serializable {
    public List<String> backgroundUrls;
    public DailyRecommendEntity.PcgDetail pgcDetail;
    public String pid;
    
    public boolean canEqual(Object obj) {
        return obj instanceof ShareDailyDataEntity;
    }
    
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShareDailyDataEntity)) {
            return false;
        }
        ShareDailyDataEntity shareDailyDataEntity = (ShareDailyDataEntity) obj;
        // The other object's canEqual is asked so that a subclass refusing this class makes
        // equality false in both directions.
        if (!shareDailyDataEntity.canEqual(this)) {
            return false;
        }
        String pid = getPid();
        String otherPid = shareDailyDataEntity.getPid();
        // For each field, two nulls count as equal and one null against a value does not.
        if (pid == null) {
            if (otherPid != null) {
                return false;
            }
        } else if (!pid.equals(otherPid)) {
            return false;
        }
        List<String> backgroundUrls = getBackgroundUrls();
        List<String> otherBackgroundUrls = shareDailyDataEntity.getBackgroundUrls();
        if (backgroundUrls == null) {
            if (otherBackgroundUrls != null) {
                return false;
            }
        } else if (!backgroundUrls.equals(otherBackgroundUrls)) {
            return false;
        }
        DailyRecommendEntity.PcgDetail pgcDetail = getPgcDetail();
        DailyRecommendEntity.PcgDetail otherPgcDetail = shareDailyDataEntity.getPgcDetail();
        if (pgcDetail == null) {
            if (otherPgcDetail != null) {
                return false;
            }
        } else if (!pgcDetail.equals(otherPgcDetail)) {
            return false;
        }
        return true;
    }
    
    public List<String> getBackgroundUrls() {
        return this.backgroundUrls;
    }
    
    public DailyRecommendEntity.PcgDetail getPgcDetail() {
        return this.pgcDetail;
    }
    
    public String getPid() {
        return this.pid;
    }
    
    public int hashCode() {
        String pid = getPid();
        int pgcDetailHash = 43;
        // This folds a seed of 1 into the first step: (1*59 + pidHash)*59, ready for the next
        // field to be added.
        int pidPart = ((pid == null ? 43 : pid.hashCode()) + 59) * 59;
        List<String> backgroundUrls = getBackgroundUrls();
        int backgroundUrlsHash = backgroundUrls == null ? 43 : backgroundUrls.hashCode();
        DailyRecommendEntity.PcgDetail pgcDetail = getPgcDetail();
        // Example with every field null: ((43 + 59) * 59 + 43) * 59 + 43 = 6061 * 59 + 43 =
        // 357642.
        int result = (pidPart + backgroundUrlsHash) * 59;
        if (pgcDetail != null) {
            pgcDetailHash = pgcDetail.hashCode();
        }
        // pgcDetailHash keeps its 43 default unless pgcDetail is set.
        return result + pgcDetailHash;
    }
    
    public void setBackgroundUrls(List<String> list) {
        this.backgroundUrls = list;
    }
    
    public void setPgcDetail(DailyRecommendEntity.PcgDetail pcgDetail) {
        this.pgcDetail = pcgDetail;
    }
    
    public void setPid(String pid) {
        this.pid = pid;
    }
    
    public String toString() {
        return StringBuilderUtil.newBuilder("ShareDailyDataEntity(pid=").append(getPid()).append(", backgroundUrls=")
                .append(getBackgroundUrls()).append(", pgcDetail=").append(getPgcDetail()).append(")").toString();
    }
}
