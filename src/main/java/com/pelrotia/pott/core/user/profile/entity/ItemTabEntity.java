/*
 * Wraps two icon resource ids as a CustomTabEntity for the flyco tab layout, so each tab is
 * described by its icons alone.
 */
package com.pelrotia.pott.core.user.profile.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class ItemTabEntity implements CustomTabEntity {
    public int tabSelectIcon;
    public int tabUnSelectIcon;

    public ItemTabEntity(int tabSelectIcon, int tabUnSelectIcon) {
        this.tabSelectIcon = tabSelectIcon;
        this.tabUnSelectIcon = tabUnSelectIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return this.tabSelectIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return this.tabUnSelectIcon;
    }

    @Override
    public String getTabTitle() {
        // Always an empty string, never null, so no title text is carried.
        return "";
    }
}
