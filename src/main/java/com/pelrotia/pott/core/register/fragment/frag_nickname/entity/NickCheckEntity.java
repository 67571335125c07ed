/*
 * Empty serializable response type for the nickname check, carrying no fields.
 */
package com.pelrotia.pott.core.register.fragment.frag_nickname.entity;

import java.io.Serializable;

public class NickCheckEntity implements Serializable {

    public static final long serialVersionUID = -4655636531495292542L;
}
