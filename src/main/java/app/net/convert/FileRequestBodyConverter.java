/*
 * Turns a File parameter into an OkHttp request body that streams the file's contents when
 * written, labelled with the fixed media type string below.
 */
package app.net.convert;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 文件类型的RequestBody转换器
 */

public class FileRequestBodyConverter implements Converter<File, RequestBody> {

    @Override
    public RequestBody convert(File value) throws IOException {
        return RequestBody.create(MediaType.parse("application/otcet-stream"), value);
    }
}
