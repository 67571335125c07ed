package text.convert.util;

/**
 * Turns one character of a page name into plain ASCII for the analytics page name: ASCII
 * letters, digits and '_' stay, any other character becomes 'u' and its four hex digits.
 */
public class CharConverter {

    public static String convert(char c) {
        if (c < 128 && (Character.isLetterOrDigit(c) || c == '_')) {
            return String.valueOf(c);
        }
        return String.format("u%04x", (int) c);
    }
}
