/*
 * Declares no members; it only marks the types that implement it.
 */
package app.text.range

interface Scrollable
