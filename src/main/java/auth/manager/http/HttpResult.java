/*
 * Outcome returned by OkHttpRequester.post, built from a numeric result code.
 */
package auth.manager.http;

public class HttpResult<T> {

    public HttpResult(int errorCode) {
    }
}
