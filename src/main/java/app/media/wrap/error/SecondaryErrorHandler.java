/*
 * Logs each error code and message through ExporterLog with null and 2 as the last two arguments.
 */
package app.media.wrap.error;

import app.imaging.beauty.log.ExporterLog;
import media.imagemovie.callback.ErrorCallback;

public final class SecondaryErrorHandler implements ErrorCallback {
    @Override
    public final void onError(int code, String message) {
        ExporterLog.log(code, message, null, 2);
    }
}
