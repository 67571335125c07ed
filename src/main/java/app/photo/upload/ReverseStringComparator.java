package app.photo.upload;

import java.util.Comparator;

public final class ReverseStringComparator implements Comparator {
    public static final ReverseStringComparator INSTANCE = new ReverseStringComparator();

    private ReverseStringComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String first = (String) obj;
        // Compares the second argument to the first, so strings sort descending: "b" comes before
        // "a".
        return ((String) obj2).compareTo(first);
    }
}
