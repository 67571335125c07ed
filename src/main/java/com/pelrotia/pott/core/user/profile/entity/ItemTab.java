/*
 * Maps three tab positions, numbered 0 to 2, to icon resource id pairs for the selected and
 * unselected state. Each constant overrides the two abstract methods to supply its own pair, and
 * get turns a stored number back into a constant.
 */
package com.pelrotia.pott.core.user.profile.entity;

import com.pelrotia.pott.R;

public enum ItemTab {
    TAB_1(0) {
        @Override
        public int getTabSelectIcon() {
            return R.mipmap.icon_tab_1_select;
        }

        @Override
        public int getTabUnSelectIcon() {
            return R.mipmap.icon_tab_1_normal;
        }
    },
    TAB_2(1) {
        @Override
        public int getTabSelectIcon() {
            return R.mipmap.icon_tab_2_select;
        }

        @Override
        public int getTabUnSelectIcon() {
            return R.mipmap.icon_tab_2_normal;
        }
    },
    TAB_3(2) {
        @Override
        public int getTabSelectIcon() {
            return R.mipmap.icon_tab_3_select;
        }

        @Override
        public int getTabUnSelectIcon() {
            return R.mipmap.icon_tab_3_normal;
        }
    };
    
    public int tabValue;

    ItemTab(int tabValue) {
        this.tabValue = tabValue;
    }

    // Falls back to the first tab for unknown values
    public static ItemTab get(int value) {
        // Linear scan in declaration order: get(2) returns TAB_3, while get(7) or get(-1) ends the
        // loop unmatched and reaches the fallback.
        for (ItemTab itemTab : values()) {
            if (value == itemTab.getTabValue()) {
                return itemTab;
            }
        }
        return TAB_1;
    }

    public abstract int getTabSelectIcon();

    public int getTabValue() {
        return this.tabValue;
    }

    public abstract int getTabUnSelectIcon();
}
