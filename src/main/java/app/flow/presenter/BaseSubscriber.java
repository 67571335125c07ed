package app.flow.presenter;

import android.util.Log;

import app.util.ToastUtils;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receives one API reply. A reply whose ec is 0 goes to onSuccess; anything else goes to
 * onFail(code, subErr, message), where code is the HTTP status of the reply (200 when the server
 * answered with an error code, -1 when no reply came) and subErr the server's ec. By default a
 * failure is shown as a toast through onFailToast(subErr, code, message) and handed to
 * onFail(message). The view, when given, follows the request through LoadingView.
 */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {
    public static final String TAG = "BaseSubscriber";
    public static final int NO_REPLY = -1;
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";

    public LoadingView loadingView;

    public BaseSubscriber(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onStart() {
        super.onStart();
        if (loadingView != null) {
            loadingView.onStartLoading();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (loadingView != null) {
            loadingView.onFinishLoading();
        }
        if (e instanceof app.net.error.HttpException) {
            app.net.error.HttpException apiError = (app.net.error.HttpException) e;
            onFail(200, apiError.errorCode, apiError.getMessage());
        } else if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpError = (retrofit2.HttpException) e;
            onFail(httpError.code(), 0, NETWORK_ERROR);
        } else {
            Log.w(TAG, "request failed", e);
            onFail(NO_REPLY, 0, NETWORK_ERROR);
        }
    }

    @Override
    public void onComplete() {
        if (loadingView != null) {
            loadingView.onComplete();
        }
    }

    public void onFail(int code, int subErr, String message) {
        onFailToast(subErr, code, message);
        onFail(message);
    }

    public void onFailToast(int errorCode, int code, String message) {
        if (message != null && !message.isEmpty()) {
            ToastUtils.showToast(message);
        }
    }

    public void onFail(String message) {
        Log.w(TAG, "request failed: " + message);
    }
}
