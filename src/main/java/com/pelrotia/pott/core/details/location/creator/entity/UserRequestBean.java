package com.pelrotia.pott.core.details.location.creator.entity;

import java.io.Serializable;

/**
 * Request for a creator list, passed in the "bean" extra. A place list is asked by type and id;
 * a label list by country, id, name and the label's photo count.
 */
public class UserRequestBean implements Serializable {

    public String type;
    public String id;
    public String country;
    public String name;
    public String uploadPhotoCount;
    public String uploadUserCount;

    public UserRequestBean(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public UserRequestBean(String country, String id, String name, String uploadPhotoCount, String uploadUserCount) {
        this.country = country;
        this.id = id;
        this.name = name;
        this.uploadPhotoCount = uploadPhotoCount;
        this.uploadUserCount = uploadUserCount;
    }
}
