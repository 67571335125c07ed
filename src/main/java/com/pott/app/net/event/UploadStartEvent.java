package com.pott.app.net.event;

/**
 * Posted when the photos of a post start uploading.
 */
public class UploadStartEvent {
}
