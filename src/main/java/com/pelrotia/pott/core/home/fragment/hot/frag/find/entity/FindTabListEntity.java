/*
 * Models the find page's tab list as read from the server response by Gson, and turns it into tab
 * titles, a default selected index and one fragment per tab. generateTabTitles and getDefaultFrame
 * both walk the same list, so a title at index i and the default index refer to the same ListBean.
 * Each ListBean decides its own behaviour from gotoX: the page type, whether a banner shows, and
 * which fragment generateFragment builds. When the list is empty, the titles fall back to the two
 * fixed titles that the locally generated recommend and local beans also carry.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.entity;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.frag.CommonDoubleFlowFragment;
import com.pelrotia.pott.common.frag.CommonDoubleFlowModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.BaseFindSubFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.http.FindSubApi;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.view.FindSubFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.FindLocationFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.view.PGCFragment;

import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * PackageName : com.pelrotia.pott.core.home.fragment.hot.frag.find.entity
 */
@Data
public class FindTabListEntity implements Serializable {

    public static final long serialVersionUID = 1983652046204617137L;

    /**
     * Tabs in display order; isLocalType checks it for null directly, while the other accessors go
     * through isEmptyList.
     */
    public List<ListBean> list;

    public RecommendAddressIsOpen recommendAddressIsOpen;

    /**
     * Builds the recommend tab locally with typeId 0 and gotoX 1, so both isRecommend and
     * showBanner are true for it.
     */
    public static ListBean generateRecommendTabBean() {
        ListBean recommendBean = new ListBean();
        recommendBean.setBannerName("\u63a8\u8350");
        recommendBean.setTypeId(0);//推荐的typeId写死
        recommendBean.setGotoX(1); //推荐的gotoX写死
        return recommendBean;
    }


    /**
     * Builds the local tab with gotoX 2, so isSameCity is true and generateFrom yields HOME_LOCAL,
     * while showBanner stays false.
     */
    public static ListBean generateLocalTabBean() {
        ListBean localBean = new ListBean();
        localBean.setBannerName("\u672c\u5730");
        localBean.setTypeId(0);
        localBean.setGotoX(2); //本地的gotoX写死
        return localBean;
    }

    public String[] generateTabTitles() {
        if (CommonUtils.isEmptyList(list)) {
            // Same two titles, in the same order, as the recommend and local beans built above.
            return new String[]{"\u63a8\u8350", "\u672c\u5730"};
        }

        // One title per tab, so index i here lines up with list index i and with the index
        // returned by getDefaultFrame.
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).getBannerName();
        }
        return titles;
    }

    /**
     * 返回 默认的Frame 角标
     */
    public int getDefaultFrame() {
        if (CommonUtils.isEmptyList(list)) {
            return 0;
        }
        // The first tab flagged defaultFrame wins; flags false, true, true give 1, and no flagged
        // tab falls back to 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).defaultFrame) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 返回是否是本地类型
     */
    public boolean isLocalType() {
        if (null == getList()) {
            return false;
        }
        // True as soon as any tab has gotoX 3; gotoX 2, which the local bean uses, does not count
        // here.
        for (ListBean bean : getList()) {
            if (bean.gotoX == 3) {
                return true;
            }
        }
        return false;
    }

    @NoArgsConstructor
    @lombok.Data
    public static class ListBean implements Serializable {
        public String bannerName;
        public int typeId;
        /**
         * Gson fills this from the JSON key goto; its value drives isRecommend, isSameCity,
         * showBanner, generateFrom and the branch taken in generateFragment.
         */
        @SerializedName("goto")
        public int gotoX;
        /**
         * Only the first tab with this set is picked by getDefaultFrame.
         */
        public boolean defaultFrame;

        /**
         * 1:双列
         */
        public int uiStyle;

        public boolean isSameCity() {
            return gotoX == 2;
        }
        public boolean isRecommend() {
            return gotoX == 1;
        }

        /**
         * Tabs whose gotoX is neither 1 nor 2 get PageType NONE.
         */
        public CommonDoubleFlowModel.PageType generateFrom() {
            if (isRecommend()) {
                return CommonDoubleFlowModel.PageType.HOME_RECOMMEND;
            } else if (isSameCity()) {
                return CommonDoubleFlowModel.PageType.HOME_LOCAL;
            } else {
                return CommonDoubleFlowModel.PageType.NONE;
            }
        }

        /**
         * 展示banner
         */
        public boolean showBanner() {
            return gotoX == 1 && typeId == 0;
        }

        /**
         * Layout is chosen from selectedTab's uiStyle, but the branch within it from this bean's
         * gotoX. With uiStyle 1, a same-city tab gets a FindLocationFragment and any other tab a
         * CommonDoubleFlowFragment, both paging through getFeedListByChannel. Otherwise, gotoX 1
         * to 4 each give a FindSubFragment bound to this bean, 5 gives a PGCFragment, and any
         * other value returns null.
         */
        public Fragment generateFragment(String channelId, ListBean selectedTab, boolean isOpenRecommend) {
            if (selectedTab.getUiStyle() == 1) {
                //双列Feeds流
                if (isSameCity()) {
                    //跟随城市
                    FindLocationFragment findLocationFragment = new FindLocationFragment();
                    findLocationFragment.setSelectedTab(selectedTab);
                    findLocationFragment.setOpen(isOpenRecommend);
                    findLocationFragment.setChannelId(channelId);
                    // The lambda reads latitude and longitude when each page is requested, not
                    // when the fragment is created, and casts them to float for the API.
                    findLocationFragment.setParamsBuilder((start, key, tab, param, extraParam) ->
                            CommonUtils.createCachedService(FindSubApi.class)
                                    .getFeedListByChannel((float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude()
                                            , start, tab.getBannerName(), tab.getTypeId(), param, extraParam));
                    return findLocationFragment;
                } else {
                    //其他双列
                    CommonDoubleFlowFragment findSubFragment = new CommonDoubleFlowFragment();
                    findSubFragment.flowService = (start, key, tab, param, extraParam) ->
                            CommonUtils.createCachedService(FindSubApi.class)
                                    .getFeedListByChannel((float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude()
                                            , start, tab.getBannerName(), tab.getTypeId(), param, extraParam);
                    // The page name and tab come from selectedTab, not from this bean.
                    findSubFragment.pageName = BaseFindSubFragment.buildPageName(selectedTab);
                    findSubFragment.tab = selectedTab;
                    return findSubFragment;
                }
            }

            if (isRecommend()) {
                FindSubFragment findSubFragment = new FindSubFragment();
                findSubFragment.setTabBean(this);
                return findSubFragment;
            } else if (isSameCity()) {
                FindSubFragment findSubFragment = new FindSubFragment();
                findSubFragment.setTabBean(this);
                return findSubFragment;
            } else if (gotoX == 3) {
                FindSubFragment findSubFragment = new FindSubFragment();
                findSubFragment.setTabBean(this);
                return findSubFragment;
            } else if (gotoX == 4) {
                FindSubFragment findSubFragment = new FindSubFragment();
                findSubFragment.setTabBean(this);
                return findSubFragment;
            } else if (gotoX == 5) {
                return new PGCFragment();
            } else {
                return null;
            }
        }
    }

    @NoArgsConstructor
    @Data
    public static class RecommendAddressIsOpen implements Serializable {
        public boolean cityIsOpen;
        public String name;
    }
}
