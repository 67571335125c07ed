/*
 * Shared comparator that casts both arguments to String and compares the second to the first,
 * giving descending natural order, e.g. "b" before "a".
 */
package app.photo.upload;

import java.util.Comparator;

public final class ReverseStringComparator implements Comparator {
    public static final ReverseStringComparator INSTANCE = new ReverseStringComparator();

    private ReverseStringComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        String first = (String) a;
        return ((String) b).compareTo(first);
    }
}
