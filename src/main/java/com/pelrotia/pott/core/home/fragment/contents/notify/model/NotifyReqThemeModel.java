package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import androidx.annotation.NonNull;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;

/**
 * Theme-request notice (type 11): shown and opened like a theme notice.
 */
public class NotifyReqThemeModel extends NotifyThemeModel {

    public NotifyReqThemeModel(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }
}
