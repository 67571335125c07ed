/*
 * Reads the whole response body as text and turns it into the declared type. An empty body yields
 * null, a String type gets the raw text, and any other type is parsed with Gson. A parsed
 * BaseResponse whose errorCode is not 0 becomes a thrown HttpException carrying the code, the
 * message and the raw text.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.model.response.BaseResponse;
import app.net.error.HttpException;
import app.util.CommonUtils;
import app.common.album.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Json类型的Response转换器
 * 在该Converter中进行处理，若错误码为0，则认定为成功，否则直接抛出异常
 */

public final class GsonResponseConverter<T> implements Converter<ResponseBody, Object> {
    public Gson gson;
    public Type type;


    public GsonResponseConverter(Type t) {
        type = t;
        gson = new GsonBuilder().serializeNulls().create();
    }


    @Override
    public Object convert(ResponseBody value) throws IOException {
        String response = value.string();

        if (StringUtils.isEmpty(response)) {
            return null;
        }

        // Comparing the type to String.class lets String-typed calls skip JSON parsing, so a
        // plain-text reply is not handed to Gson.
        Object object = type == String.class ? response : gson.fromJson(response, type);
        if (object instanceof BaseResponse) {
            BaseResponse resp = (BaseResponse) object;
            if (resp.errorCode != 0) {
                throw new HttpException(resp.message,
                        resp.errorCode,
                        CommonUtils.nullToEmptyString(response)
                );
            }
        }
        return object;
    }
}
