/*
 * Serializable holder for the registration flag in a phone-check reply, with a fixed version id
 * kept across class changes.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity;

import java.io.Serializable;

public class RegisterPhoneCodeVerifyEntity implements Serializable {

    public static final long serialVersionUID = 8720750257560969284L;
    public boolean isRegister;

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

}
