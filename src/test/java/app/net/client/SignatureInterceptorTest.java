/*
 * Verifies that SignatureInterceptor adds t and sign to each outgoing request, placing them where
 * the request's own parameters travel: the form body of a form POST, and the query of a GET. The
 * send helper builds an OkHttpClient whose second interceptor captures the signed request and
 * answers with a canned 200, so nothing goes over the network. Each test recomputes the expected
 * sign with CommonUtils.signParams over the same parameters and the t the request carried.
 */
package app.net.client;

import com.pelrotia.pott.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.util.CommonUtils;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Every request leaves signed: t and sign over all its parameters, where the parameters travel. */
@RunWith(AppTestRunner.class)
public class SignatureInterceptorTest {

    /** Sends the request through the interceptor and returns it as it would leave. */
    static Request send(Request request) throws Exception {
        // The AtomicReference hands the request out of the capturing lambda. Interceptors run in
        // the order added, so the lambda sees the request exactly as SignatureInterceptor left it.
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                })
                .build();
        // Only the captured request matters here; closing the canned response releases its body.
        client.newCall(request).execute().close();
        return sent.get();
    }

    @Test
    public void formPostIsSignedOverItsFieldsInTheForm() throws Exception {
        Request sent = send(new Request.Builder().url("http://127.0.0.1/v1/feed/like/like?src=2")
                .post(new FormBody.Builder().add("feedid", "f1").add("uid", "u1").build()).build());
        FormBody form = (FormBody) sent.body();
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < form.size(); i++) {
            fields.put(form.name(i), form.value(i));
        }
        // Removing t and sign leaves just the caller's feedid and uid, which the next assert
        // counts.
        String t = fields.remove("t");
        String sign = fields.remove("sign");
        assertEquals(2, fields.size());
        // The query's src=2 is added back before recomputing, since the sign covers query and form
        // parameters together even though t and sign go only into the form.
        fields.put("src", "2");
        assertEquals(CommonUtils.signParams(fields, t), sign);
        assertEquals(null, sent.url().queryParameter("sign"));

        // Changing one value changes the signature, so the sign depends on values and not just on
        // names.
        fields.put("feedid", "f2");
        assertNotEquals(sign, CommonUtils.signParams(fields, t));
    }

    @Test
    public void getIsSignedInItsQuery() throws Exception {
        Request sent = send(new Request.Builder().url("http://127.0.0.1/v1/user/task/sign?b=2&a=1").build());
        HttpUrl url = sent.url();
        Map<String, String> query = new HashMap<>();
        // The URL lists b before a, while the expected sign is computed from a map holding the
        // same two pairs.
        query.put("a", "1");
        query.put("b", "2");
        assertEquals(CommonUtils.signParams(query, url.queryParameter("t")), url.queryParameter("sign"));
    }
}
