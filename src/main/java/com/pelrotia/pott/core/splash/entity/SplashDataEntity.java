/*
 * Serializable holder that carries the logged-in User to the splash view when a stored uid is
 * found.
 */
package com.pelrotia.pott.core.splash.entity;

import com.pelrotia.pott.core.mine.data.User;

import java.io.Serializable;

public class SplashDataEntity implements Serializable {

    public static final long serialVersionUID = -998091222672151149L;


    public User user;

    public SplashDataEntity(User user) {
        this.user = user;
    }

}
