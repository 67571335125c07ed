/*
 * Pairs one comment detail with the list of recycler adapter items built for it.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import app.recycler.AdapterItem;

import java.util.List;

import lombok.Data;

@Data
public class CommentDetailAndModelsEntity {

    public CommentDetailEntity commentDetailEntity;
    public List<AdapterItem<?>> modelList;
}
