package com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The cities the user has uploaded photos in before (/v1/feed/upload/historyUploadCountry), one text
 * per city.
 */
public class HistoryUploadCityEntity implements Serializable {
    public List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
