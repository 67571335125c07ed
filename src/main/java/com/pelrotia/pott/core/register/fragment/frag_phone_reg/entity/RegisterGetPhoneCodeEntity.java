package com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity;

import java.io.Serializable;

/**
 * Carries no fields; the send-code request is used only for its success or failure.
 */
public class RegisterGetPhoneCodeEntity implements Serializable {
}
