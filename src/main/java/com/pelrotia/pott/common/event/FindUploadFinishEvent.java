/*
 * Holds one UploadEntity in a public field; Lombok @Data generates getters, setters, equals,
 * hashCode and toString for it.
 */
package com.pelrotia.pott.common.event;

import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;

import lombok.Data;

@Data
public class FindUploadFinishEvent {
    public UploadEntity uploadEntity;
    public FindUploadFinishEvent(UploadEntity uploadEntity) {
        this.uploadEntity = uploadEntity;
    }
}
