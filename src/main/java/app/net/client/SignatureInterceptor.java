/*
 * Gathers the query parameters, and the fields of a form body, into one map and signs that map
 * with the current Unix second. It then sends the request on with t and sign added.
 */
package app.net.client;

import app.util.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every API request: the query parameters and form fields, with the time t (seconds), go
 * through CommonUtils.signParams, and t and sign are added where the parameters travel (the form of
 * a form POST, else the query).
 */
public class SignatureInterceptor implements Interceptor {
    public static final String KEY_TIME = "t";
    public static final String KEY_SIGN = "sign";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Integer division drops the milliseconds, so 12345 ms gives "12".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.url();
        for (String name : url.queryParameterNames()) {
            // queryParameter gives the first value of a name, so a repeated query parameter is
            // signed with its first value only.
            params.put(name, url.queryParameter(name));
        }
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                // A form field overwrites a query parameter of the same name in the signed map,
                // and a repeated field keeps its last value.
                params.put(form.name(i), form.value(i));
            }
            String sign = CommonUtils.signParams(params, timestamp);
            FormBody.Builder signed = new FormBody.Builder();
            for (int i = 0; i < form.size(); i++) {
                signed.addEncoded(form.encodedName(i), form.encodedValue(i));
            }
            signed.add(KEY_TIME, timestamp).add(KEY_SIGN, sign);
            return chain.proceed(request.newBuilder().method(request.method(), signed.build()).build());
        }
        // Requests with any other kind of body, or none, sign only their query parameters and
        // carry t and sign in the URL.
        String sign = CommonUtils.signParams(params, timestamp);
        HttpUrl signedUrl = url.newBuilder()
                .addQueryParameter(KEY_TIME, timestamp)
                .addQueryParameter(KEY_SIGN, sign)
                .build();
        return chain.proceed(request.newBuilder().url(signedUrl).build());
    }
}
