package com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment;

import app.util.ScreenUtils;
import lib.app.main.common.model.SpaceModel;

/**
 * A blank row after the last feed, leaving room above the comment input bar.
 */
public class CommentSpacerModel extends SpaceModel {

    public CommentSpacerModel() {
        this(ScreenUtils.dpToPx(50.0F));
    }

    public CommentSpacerModel(int height) {
        super(height, android.R.color.transparent);
    }
}
