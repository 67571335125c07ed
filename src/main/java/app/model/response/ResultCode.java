package app.model.response;

/**
 * A result code posted on the event bus; 12290 means the session is no longer valid.
 */
public class ResultCode {
    public final int code;

    public ResultCode(int code) {
        this.code = code;
    }
}
