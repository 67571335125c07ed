/*
 * Serializable bean holding one string, label_id, readable through the public field or its getter
 * and setter.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

/**
 * 标签创建返回的实体
 */
public class LabelCreateEntity implements Serializable {


    public static final long serialVersionUID = 3902799567761333158L;
    //返回的label_id
    public String label_id;

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }
}
