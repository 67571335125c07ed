/*
 * Which way a ticker column scrolls, returned beside RangeFilter.buildRange's chars.
 */
package app.text.range

enum class ScrollDirection {
    SCROLL_UP,
    SCROLL_DOWN
}
