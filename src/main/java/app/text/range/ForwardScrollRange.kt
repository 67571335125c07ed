/*
 * Chooses which characters a change from start to end passes through, and whether that sequence
 * scrolls down or up.
 */
package app.text.range

open class ForwardScrollRange : RangeFilter() {
    override fun buildRange(start: Char, end: Char, seed: Int, range: Iterable<Char>?): Pair<List<Char>, ScrollDirection> {
        if (start == end) {
            return Pair(listOf(end), ScrollDirection.SCROLL_DOWN)
        }
        if (range == null) return Pair(listOf(start, end), ScrollDirection.SCROLL_DOWN)
        val startIndex = range.indexOf(start);
        val endInidex = range.indexOf(end);
        return if (startIndex < endInidex) {
            Pair(sliceRange(range, startIndex, endInidex), ScrollDirection.SCROLL_DOWN)
        } else {
            // For range a..e with start d and end b, the indices are 3 and 1. The slice b,c,d is
            // reversed to d,c,b, and the direction is SCROLL_UP.
            Pair(sliceRange(range, endInidex, startIndex).asReversed(), ScrollDirection.SCROLL_UP)
        }
    }

    // Elements whose index lies in [from, to], both ends included
    fun <T> sliceRange(range: Iterable<T>, from: Int, to: Int): List<T> {
        val list = ArrayList<T>()
        var index = 0
        for (item in range) {
            if (index in from..to) {
                list.add(item)
            }
            index++
        }
        return list
    }
}
