/*
 * Wraps one OkHttpClient to send blocking form POSTs. post encodes each non-null form entry with
 * OkHttp's form encoding, joins the pairs into a UTF-8 body and adds the non-null headers. It then
 * runs the call on the calling thread and logs the response text. The outcome is reduced to a code
 * in an HttpResult: 2 when any response arrives, 1 on a network error.
 */
package auth.manager.http;

import app.AppHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpRequester implements HttpRequester {

    public OkHttpClient client;

    /**
     * Built with the builder defaults; each requester owns its own client and therefore its own
     * connection pool.
     */
    public OkHttpRequester() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        client = clientBuilder.build();
    }

    /**
     * Joins the entries as key=value pairs with "&" and no encoding, then drops the trailing "&";
     * {a=1, b=2} gives "a=1&b=2", in the map's iteration order. On an empty map the delete at
     * index -1 throws, and the catch returns an empty buffer.
     */
    public static StringBuffer buildQuery(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * Blocks until the server answers, so it must not run on the main thread; LogReporter calls it
     * from its own thread. With null or empty formParams no method is set, and the request stays a
     * GET.
     */
    public <T> HttpResult<T> post(String url, Map<String, String> formParams, Map<String, String> headerParams, Class<T> clazz) {

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        List<String> encodedNameList = new ArrayList<>();
        List<String> encodedValueList = new ArrayList<>();

        if (formParams != null && !formParams.isEmpty()) {

            Set<String> keys = formParams.keySet();
            for (String key : keys) {
                // Entries with null values are skipped in this loop and are not written into the
                // body.
                if (formParams.get(key) != null) {
                    String value = formParams.get(key);
                    if (key == null) {
                        throw new NullPointerException("name == null");
                    }
                    if (value == null) {
                        throw new NullPointerException("value == null");
                    }
                    // A one-pair FormBody supplies the encoded name and value, so reserved
                    // characters are escaped; the value "x&y" becomes "x%26y" and cannot split the
                    // body.
                    FormBody pair = new FormBody.Builder().add(key, value).build();
                    encodedNameList.add(pair.encodedName(0));
                    encodedValueList.add(pair.encodedValue(0));
                }

            }
            // The body is the UTF-8 bytes of the encoded pairs joined with "&". Java always
            // supports UTF-8, so this catch is not expected to run.
            StringBuilder encodedQuery = new StringBuilder();
            for (int i = 0; i < encodedNameList.size(); i++) {
                if (i > 0) {
                    encodedQuery.append("&");
                }
                encodedQuery.append(encodedNameList.get(i)).append("=").append(encodedValueList.get(i));
            }
            try {
                builder.method("POST", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                        encodedQuery.toString().getBytes("UTF-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Headers with null values are skipped, and header replaces any earlier value for the same
        // name.
        if (headerParams != null && !headerParams.isEmpty()) {

            Set<String> keys = headerParams.keySet();
            for (String key : keys) {
                if (headerParams.get(key) != null) {
                    String value = headerParams.get(key);
                    builder.header(key, value);
                }
            }
        }

        Request request = builder.build();

        try {

            Call response = client.newCall(request);
            //parse http result
            Response mResponse = response.execute();
            // The body is read as a string only so that it can be logged; the text is not
            // returned.
            String requestResult = null;
            if (mResponse.body() != null) {
                requestResult = mResponse.body().string();
            }
            AppHelper.d("requestResult:", requestResult);
            // Any HTTP response, including error statuses, yields code 2.
            return new HttpResult<>(2);
        } catch (UnknownHostException uhe) {
            uhe.printStackTrace();
            return new HttpResult<>(1);

        } catch (IOException ioe) {
            ioe.printStackTrace();
            return new HttpResult<>(1);

        }
    }

}
