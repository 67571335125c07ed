/*
 * Shared RxJava Consumer that casts whatever it receives to Throwable and does nothing more, so
 * errors routed here are dropped.
 */
package app.photo.upload;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer implements Consumer {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    private ErrorIgnoringConsumer() {
    }

    @Override
    public final void accept(Object error) {
        // 忽略错误
        Throwable throwable = (Throwable) error;
    }
}
