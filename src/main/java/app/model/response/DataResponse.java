package app.model.response;

/**
 * A reply with a payload and the server time it was made at.
 */
public class DataResponse<T> extends BaseResponse<T> {
    public long timestamp;
}
