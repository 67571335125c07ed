/*
 * Holds a Gson-mapped list of picture switch entries, each with a type code, a description and the
 * value read from the JSON key "switch".
 */
package com.pelrotia.pott.core.setting.fragment.main.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PicEntity implements Serializable {
    public static final long serialVersionUID = -4410870784045202388L;
    public static class SwitchState {
        public String desc;
        /**
         * switch is a Java keyword, so the field takes another name and this annotation maps the
         * JSON key to it.
         */
        @SerializedName("switch")
        public int switchState;
        public int type;
    }
    public List<SwitchState> list;
}
