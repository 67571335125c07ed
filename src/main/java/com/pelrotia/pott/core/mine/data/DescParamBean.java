/*
 * Entity with a nullable Long id and a text payload; a null id lets DescParamBeanDao take the id
 * SQLite assigns on insert.
 */
package com.pelrotia.pott.core.mine.data;

/**
 * A saved publish description: the DescParams id and its JSON.
 */
public class DescParamBean {
    public Long id;
    public String data;

    public DescParamBean(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public DescParamBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
