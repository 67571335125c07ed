package com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Country code list for the phone step. Each bean holds the country name and its dialling code.
 */
public class CountryCodeEntity implements Serializable {

    public List<Bean> allBean;

    public List<Bean> getAllBean() {
        return allBean;
    }

    public void setAllBean(List<Bean> allBean) {
        this.allBean = allBean;
    }

    public static class Bean implements Serializable {
        /**
         * Country name as shown in the list.
         */
        public String country;
        /**
         * Dialling code without the plus sign, e.g. 86.
         */
        public String name_cn;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getName_cn() {
            return name_cn;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }
    }
}
