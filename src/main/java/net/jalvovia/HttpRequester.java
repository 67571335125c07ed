/*
 * Sends form-encoded POST requests through OkHttp and retries failed ones. Two lazily built shared
 * clients differ only in name resolution: getClient uses OkHttp's default resolver and
 * getDnsClient installs DnsResolver. executePost checks connectivity, builds the body and headers,
 * and runs the call on the client that dnsMode picks. executeWithRetry calls it up to four times,
 * alternating clients, and returns the first 2xx response, whose body the caller must close.
 */
package net.jalvovia;

import com.talvetra.hdata.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.AppHelper;
import logging.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import net.jalvovia.error.HttpException;
import net.jalvovia.error.HttpStatusException;
import net.jalvovia.error.NetworkUnavailableException;

public class HttpRequester
{
    public static OkHttpClient client, dnsClient;

    public static OkHttpClient getClient()
    {
        // Checked once without the lock for speed and again inside it, so two threads racing on
        // first use build only one client.
        if (client == null)
        {
            synchronized (HttpRequester.class)
            {
                if (client == null)
                {
                    OkHttpClient.Builder builder;

                    builder = new OkHttpClient().newBuilder();
                    builder.connectTimeout(10L, TimeUnit.SECONDS);
                    builder.readTimeout(60L, TimeUnit.SECONDS);
                    // HTTP/1.1 must be in this list for OkHttp; with HTTP/2 also listed, HTTP/2
                    // can be negotiated over TLS with HTTP/1.1 as the fallback.
                    builder.protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2)));
                    client = builder.build();
                }
            }
        }

        return client;
    }

    public static OkHttpClient getDnsClient()
    {
        OkHttpClient.Builder builder;

        if (dnsClient == null)
        {
            synchronized (HttpRequester.class)
            {
                builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(10L, TimeUnit.SECONDS);
                builder.readTimeout(60L, TimeUnit.SECONDS);
                builder.protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2)));
                // Installing DnsResolver is the only difference from the client that getClient
                // returns.
                builder.dns(new DnsResolver());
                dnsClient = builder.build();
            }
        }

        return dnsClient;
    }

    public static Response executePost(String url, String data, String time, String verifyToken, String operate, int dnsMode) throws NetworkUnavailableException, IOException
    {
        Request.Builder builder;

        // Fails before any body or call is built; executeWithRetry treats this exception as final
        // and does not retry it.
        if (!AppHelper.isNetworkConnected())
        {
            throw new NetworkUnavailableException();
        }

        Call call;
        FormBody.Builder bodyBuilder;
        FormBody body;
        OkHttpClient clientObj;

        bodyBuilder = new FormBody.Builder();
        bodyBuilder.add(AppHelper.decode(new byte[] {}), data);
        bodyBuilder.add(AppHelper.decode(new byte[] {}), operate);
        bodyBuilder.add(AppHelper.decode(new byte[] {}), AppHelper.decode(new byte[] {}));

        body = bodyBuilder.build();
        clientObj = null;

        switch (dnsMode)
        {
            case 0:
                clientObj = getClient();
                break;
            case 1:
                clientObj = getDnsClient();
                break;
            default:
                break;
        }

        builder = new Request.Builder();
        builder.url(url);
        builder.header(AppHelper.decode(new byte[] {}), AppHelper.decode(new byte[] {}));
        builder.header(AppHelper.decode(new byte[] {}), AppHelper.decode(new byte[] {}));
        builder.header(AppHelper.decode(new byte[] {}), AppHelper.decode(new byte[] {}));
        builder.header(AppHelper.decode(new byte[] {}), verifyToken);
        builder.header(AppHelper.decode(new byte[] {}), AppHelper.decode(new byte[] {}));
        // The length header is read from the finished FormBody, so the body must be complete
        // before the headers are set.
        builder.header(AppHelper.decode(new byte[] {}), String.valueOf(body.contentLength()));
        builder.header(AppHelper.decode(new byte[] {}), AppHelper.decode(new byte[] {}) + time);
        builder.method("POST", body);

        call = clientObj.newCall(builder.build());
        return call.execute();
    }

    /**
     * Tries up to four times; a non-2xx status, a missing network or an interrupt ends it at once,
     * and only other failures, such as an IOException, are retried.
     */
    public static Response executeWithRetry(String url, String data, String time, String verifyToken, String operate) throws HttpException, IOException, InterruptedException
    {
        Response response;
        boolean netError;
        long start;

        response = null;
        netError = false;
        start = System.currentTimeMillis();

        // At most four passes; on the last pass (i == 3) any retryable failure is rethrown instead
        // of slept on.
        for (int i = 0; i < 4; ++i)
        {
            try
            {
                try
                {
                    // 第1次和第3次使用自定义 DNS 的客户端，其余使用默认客户端
                    if (i == 0 || i == 2)
                    {
                        response = executePost(url, data, time, verifyToken, operate, 1);
                    }
                    else
                    {
                        response = executePost(url, data, time, verifyToken, operate, 0);
                    }

                    final String codeDebug = AppHelper.decode(new byte[] {}) + response.code();
                    Logger.logDebug();

                    final String protocolDebug = AppHelper.decode(new byte[] {}) + response.protocol().toString();
                    Logger.logDebug();

                    // Any status from 200 to 299 counts as success; for example a 204 is returned,
                    // while a 304 or a 500 becomes an HttpStatusException.
                    if (response.code() >= 200 && response.code() <= 299)
                    {
                        return response;
                    }
                    else
                    {
                        throw new HttpStatusException(response.code());
                    }
                }
                catch (HttpStatusException err)
                {
                    // Rethrown at once; the outer catch then closes this response's body, because
                    // netError is still false.
                    Logger.logError();
                    throw err;
                }
                catch (NetworkUnavailableException err)
                {
                    Logger.logError();
                    // Setting netError keeps the outer catch from closing response, which here is
                    // null or still holds an earlier pass's body that was already closed at the
                    // end of that pass.
                    netError = true;
                    throw err;
                }
                catch (Throwable err)
                {
                    Logger.logError();

                    // Retries only while passes remain, at most 20 seconds have passed since the
                    // first attempt began, and a connection is still reported; for example, an
                    // IOException at 21 seconds is rethrown even on the second pass.
                    if (i >= 3 || System.currentTimeMillis() - start > 20 * 1000 || !AppHelper.isNetworkConnected())
                    {
                        throw err;
                    }
                    else
                    {
                        // Waits one second before the next pass; an interrupt here throws
                        // InterruptedException, which the outer catch rethrows.
                        Thread.sleep(1000);
                    }
                }
            }
            catch (Throwable err)
            {
                if (!netError && response != null)
                {
                    response.body().close();
                }

                throw err;
            }

            // After a retried failure, closes the body of the last response received, if there is
            // one, before the next pass overwrites the reference.
            if (response != null)
            {
                response.body().close();
            }
        }

        throw new HttpException(AppHelper.context.getString(R.string.errormsg_http_statuserror));
    }
}
