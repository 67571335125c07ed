/*
 * Serializable wrapper that pairs a list of UserBean entries with a boolean flag, which defaults
 * to false.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

public class UserListBean implements Serializable {


    public static final long serialVersionUID = -1483022712620429735L;
    public boolean is_remain;
    public List<UserBean> list;
}
