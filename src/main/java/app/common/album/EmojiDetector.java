/*
 * Scans the text one code point at a time and builds the current emoji in a buffer. An emoji code
 * point starts a new entry, while modifiers, whatever follows a joiner and a flag's second half
 * extend it. Any other code point closes it, and each closed buffer becomes one string of the
 * array.
 */
package app.common.album;

import org.json.JSONArray;

/**
 * Finds the emoji typed into a text, e.g. for a comment's emojiList field: "好看😀👍🏻" gives the
 * JSON array ["😀","👍🏻"]. A modifier, variation selector or zero-width joiner stays with the
 * emoji before it, so "👨‍👩‍👧" counts as one.
 */
public final class EmojiDetector {

    private static final int ZERO_WIDTH_JOINER = 0x200D;

    private EmojiDetector() {
    }

    public static JSONArray extractEmojis(String text) {
        JSONArray emojis = new JSONArray();
        if (text == null) {
            return emojis;
        }
        StringBuilder current = new StringBuilder();
        // True right after a zero-width joiner, so the next code point joins whatever it is.
        boolean joining = false;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            // Only a started emoji can be extended: in "👍🏻" the skin tone 0x1F3FB passes
            // isModifier and stays with the thumb.
            if (current.length() > 0 && (joining || isModifier(codePoint) || completesFlag(current, codePoint))) {
                current.appendCodePoint(codePoint);
                joining = codePoint == ZERO_WIDTH_JOINER;
            } else if (isEmoji(codePoint)) {
                // Two emoji in a row, as in "😀👍", give two entries, because the earlier one is
                // closed first.
                if (current.length() > 0) {
                    emojis.put(current.toString());
                }
                current.setLength(0);
                current.appendCodePoint(codePoint);
            } else if (current.length() > 0) {
                emojis.put(current.toString());
                current.setLength(0);
            }
        }
        // Without this step, an emoji at the very end of the text would be lost.
        if (current.length() > 0) {
            emojis.put(current.toString());
        }
        return emojis;
    }

    private static boolean completesFlag(StringBuilder current, int codePoint) {
        // Length 2 counts UTF-16 chars, which one regional indicator fills. So a second indicator
        // joins a lone first one, and a third starts a new flag.
        return codePoint >= 0x1F1E6 && codePoint <= 0x1F1FF && current.length() == 2
                && current.codePointAt(0) >= 0x1F1E6 && current.codePointAt(0) <= 0x1F1FF;
    }

    private static boolean isModifier(int codePoint) {
        return codePoint == ZERO_WIDTH_JOINER
                || codePoint == 0xFE0F
                || codePoint == 0x20E3
                || (codePoint >= 0x1F3FB && codePoint <= 0x1F3FF)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F);
    }

    /**
     * Only code points in these ranges can start an emoji, so letters and digits never do.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0x2190 && codePoint <= 0x21FF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || codePoint == 0x00A9 || codePoint == 0x00AE || codePoint == 0x203C
                || codePoint == 0x2049 || codePoint == 0x2122 || codePoint == 0x3030;
    }
}
