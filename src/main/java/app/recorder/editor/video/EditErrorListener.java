package app.recorder.editor.video;


import app.common.thread.AsyncExecutor;
import com.galravan.mdlog.MDLog;
import media.imagemovie.listener.CompressErrorListener;

/**
 * 编辑错误监听器
 */
public class EditErrorListener implements CompressErrorListener {

    public final VideoEditController controller;

    public EditErrorListener(VideoEditController controller) {

        this.controller = controller;
    }

    @Override
    public void onError(final int what, final int extra, final String msg) {
        // The error is passed on through AsyncExecutor.post. The listener is read only when the
        // task runs, so one cleared before then gets no failure.
        AsyncExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (controller.listener != null) {
                    MDLog.i("VideoEditFragment", "what: " + what + " errorCode: " + extra + "msg: " + msg);
                    controller.listener.onFailed(msg);
                }
            }
        });
    }
}
