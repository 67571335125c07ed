/*
 * IOException carrying the server's error code and the raw response text next to the message, so
 * the handler of a failed call can read both.
 */
package app.net.error;

import java.io.IOException;

public class HttpException extends IOException {
    public int errorCode;
    public String responseData;

    public HttpException(String message, int errorCode, String responseData) {
        super(message);
        this.errorCode = errorCode;
        this.responseData = responseData;
    }
}
