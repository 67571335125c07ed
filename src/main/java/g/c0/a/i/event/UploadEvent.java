package g.c0.a.i.event;

import app.photo.upload.TagManager;

/**
 * Holds one TagManager upload task in a public field that callers may reassign.
 */
public class UploadEvent {

    public UploadEvent(TagManager.UploadTask event){
        this.event = event;
    }

    public TagManager.UploadTask event;

}
