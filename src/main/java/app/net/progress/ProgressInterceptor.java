/*
 * OkHttp interceptor that wraps the outgoing request body and the incoming response body in
 * progress-reporting bodies, each only when its listener is set. Both wrappers share one Handler
 * on the main looper, created lazily when first needed, so listener callbacks run on the main
 * thread. Updates are throttled to roughly one per 16 ms, except at the end of a body.
 */
package app.net.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求的拦截器
 * 通过两个监听器分别监听请求(上传)与回复(下载)的进度
 */

public class ProgressInterceptor implements Interceptor {

    public final ProgressListener requestListener;
    public final ProgressListener responseListener;

    public Handler handler;

    public ProgressInterceptor(ProgressListener requestListener, ProgressListener responseListener) {
        this.requestListener = requestListener;
        this.responseListener = responseListener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = ((okhttp3.internal.http.RealInterceptorChain) chain).request();
        ProgressListener listener = requestListener;
        // Requests without a body, such as GET, are passed on unchanged.
        if (listener != null && request.body() != null) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // 修改requestBody, 添加进度拦截
            Request.Builder newRequest = request.newBuilder();
            // Setting the method again with the same verb swaps in the wrapped body and keeps the
            // verb. A 16 ms gap between updates caps reports at about 62 a second.
            newRequest.method(request.method(), new ProgressRequestBody(handler, request.body(), listener, 16));
            request = newRequest.build();
        }
        Response response = ((okhttp3.internal.http.RealInterceptorChain) chain).proceed(request);
        listener = responseListener;
        if (listener != null) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // 修改responseBody, 添加进度拦截
            Response.Builder newResponse = response.newBuilder();
            newResponse.body(new ProgressResponseBody(handler, response.body(), listener, 16));
            response = newResponse.build();
        }
        return response;
    }

}
