/*
 * Serializable bean with one flag; Lombok's @Data generates its accessors and equality.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoginOrRegisterConfigEntity implements Serializable {

    public boolean skipInvitedCodeFrame;

}
