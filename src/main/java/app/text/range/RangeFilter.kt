package app.text.range

/**
 * Builds the chars a ticker column runs through from [start] to [end], and the way it scrolls.
 */
abstract class RangeFilter {
    abstract fun buildRange(start: Char, end: Char, seed: Int, range: Iterable<Char>?): Pair<List<Char>, ScrollDirection>
}
