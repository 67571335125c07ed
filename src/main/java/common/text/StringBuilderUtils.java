package common.text;

/**
 * Builds a string from parts on a given builder.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends every part to builder in order and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
