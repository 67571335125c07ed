/*
 * Wraps the TagManager.UploadItem passed to its constructor in the public uploadTask field.
 */
package com.pelrotia.pott.common.event;

import app.photo.upload.TagManager;

public class UploadEvent {

    public UploadEvent(TagManager.UploadItem event){
        this.uploadTask = event;
    }

    public TagManager.UploadItem uploadTask;

}
