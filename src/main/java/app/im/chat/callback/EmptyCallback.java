/*
 * Shared stateless AudioRecorder.Callback singleton whose onRecordEnd ignores the end of a
 * recording.
 */
package app.im.chat.callback;

import app.audio.AudioRecorder;

public final class EmptyCallback implements AudioRecorder.Callback {

    public static final EmptyCallback INSTANCE;

    private EmptyCallback() {}

    @Override
    public final void onRecordEnd() {
    }

    static {
        INSTANCE = new EmptyCallback();
    }
}
