package app.util;

import android.util.Base64;
import android.view.View;
import androidx.appcompat.widget.Toolbar;

/**
 * String building and Base64 decoding helpers; an instance holds the toolbar and app bar views
 * that BaseActivity finds in its layout.
 */
public class StringBuilderUtil {

    public Toolbar toolbar;

    public View appBarView;

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Decodes a Base64 string, such as an image buffer sent by the server. */
    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
