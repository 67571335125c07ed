package com.pott.app.net.event;

/**
 * Posted once every photo of a post has been uploaded or has failed.
 */
public class UploadFinishEvent {
}
