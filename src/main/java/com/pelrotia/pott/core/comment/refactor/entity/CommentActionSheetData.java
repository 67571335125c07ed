/*
 * Carries the values an action sheet for one comment needs, built with a Lombok builder or an
 * all-arguments constructor.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import android.app.Activity;

import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor
public class CommentActionSheetData {
    public Activity activity;
    public boolean fromFeedDesc;
    public String content;
    public String authorUid;
    public String commentId;
    public String beReplyCid;
    public String feedId;
    public String feedOwnerUid;
}
