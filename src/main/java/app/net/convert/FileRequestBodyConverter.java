package app.net.convert;

import java.io.File;
import java.io.IOException;

import m.c0;
import m.i0;

import retrofit2.Converter;

/**
 * 文件类型的RequestBody转换器
 */

public class FileRequestBodyConverter implements Converter<File, i0> {

    /**
     * The file is sent under the fixed media type string below; its own type is not inspected.
     */
    @Override
    public i0 convert(File value) throws IOException {
        return i0.create(c0.b("application/otcet-stream"), value);
    }
}
