/*
 * Retrofit converter factory that answers every request-body and response-body lookup without
 * checking the type or annotations. Request bodies go through FileRequestBodyConverter, and
 * responses go through GsonResponseConverter for the declared type. Retrofit asks factories in the
 * order they were added, so any factory added after this one is never reached for body conversion.
 */
package app.net.convert;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit2中Converter工厂的类，使得该Convert与Retrofit集合到一起
 */

public final class FileConverterFactory extends Converter.Factory {

    @Override
    public Converter<File, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                    Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FileRequestBodyConverter();
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseConverter<>(type);
    }

}
