package app.common.lang.text;

/**
 * Text helpers.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** A builder holding the parts in order. */
    public static StringBuilder builder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
