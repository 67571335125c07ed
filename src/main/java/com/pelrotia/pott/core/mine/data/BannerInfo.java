package com.pelrotia.pott.core.mine.data;

/**
 * A banner the user has seen, and whether it is still shown. Two infos are the same banner when their ids match.
 */
public class BannerInfo {
    public boolean isShowBanner;
    public String bannerId;

    public BannerInfo(boolean isShowBanner, String bannerId) {
        this.isShowBanner = isShowBanner;
        this.bannerId = bannerId;
    }

    public BannerInfo() {
    }

    public boolean getIsShowBanner() {
        return isShowBanner;
    }

    public void setIsShowBanner(boolean isShowBanner) {
        this.isShowBanner = isShowBanner;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BannerInfo)) return false;
        BannerInfo other = (BannerInfo) o;
        return bannerId == null ? other.bannerId == null : bannerId.equals(other.bannerId);
    }

    @Override
    public int hashCode() {
        return bannerId == null ? 0 : bannerId.hashCode();
    }
}
