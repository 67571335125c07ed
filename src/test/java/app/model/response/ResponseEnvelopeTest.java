/*
 * Checks how JsonUtils.fromJson reads the reply envelope into DataResponse. The error code and
 * message land in errorCode and message, and data takes the type named by the TypeToken. A
 * timestamp is read when present, and empty or malformed input comes back as null instead of
 * throwing.
 */
package app.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import app.perf.json.JsonUtils;

import java.util.List;

import org.junit.Test;

/**
 * The reply envelope ({"ec", "em", "data"}) as the converter and the cached feeds read it.
 */
public class ResponseEnvelopeTest {

    @Test
    public void errorReplyCarriesCodeAndMessage() {
        DataResponse<Object> reply = JsonUtils.fromJson("{\"ec\":40203,\"em\":\"need invite\",\"data\":null}",
                new TypeToken<DataResponse<Object>>() {}.getType());
        assertEquals(40203, reply.errorCode);
        assertEquals("need invite", reply.message);
        assertNull(reply.data);
    }

    @Test
    public void payloadIsTypedByTheRequest() {
        // The reply has no "em", so a missing field must not break parsing, and "timestamp":7 must
        // arrive as a long.
        DataResponse<List<String>> reply = JsonUtils.fromJson("{\"ec\":0,\"data\":[\"a\",\"b\"],\"timestamp\":7}",
                new TypeToken<DataResponse<List<String>>>() {}.getType());
        assertEquals(0, reply.errorCode);
        assertEquals(2, reply.data.size());
        assertEquals(7L, reply.timestamp);
    }

    @Test
    public void emptyOrBrokenCacheReadsAsNothing() {
        // Both an empty string and truncated JSON give null, so a reader of cached text can treat
        // either as nothing stored.
        assertNull(JsonUtils.fromJson("", DataResponse.class));
        assertNull(JsonUtils.fromJson("{not json", DataResponse.class));
    }
}
