package app.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every API reply: {"ec": 0, "em": "...", "data": ...}. An ec other than 0 is an
 * error; GsonResponseConverter turns it into an app.net.error.HttpException carrying ec and em.
 */
public class BaseResponse<T> {
    @SerializedName(value = "ec", alternate = {"errorCode"})
    public int errorCode;

    @SerializedName(value = "em", alternate = {"message"})
    public String message;

    public T data;
}
