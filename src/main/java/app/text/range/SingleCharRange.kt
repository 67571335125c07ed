/*
 * Ignores start, seed and range, and always yields only the end character, scrolling down.
 */
package app.text.range

class SingleCharRange : RangeFilter() {
    override fun buildRange(start: Char, end: Char, seed: Int, range: Iterable<Char>?): Pair<List<Char>, ScrollDirection> {
        return Pair(listOf(end), ScrollDirection.SCROLL_DOWN)
    }
}
