/*
 * Generic interface with no methods; it only carries a type parameter.
 */
package app.recycler;

public interface Target<T> {
}
