/*
 * Serializable pair of a uid and a topic string; Lombok supplies accessors, equality, toString and
 * the two-argument constructor.
 */
package com.pelrotia.pott.core.recUser.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AfterRegisterSelectUserEntity implements Serializable {
    public String uid;
    public String topic;
}
