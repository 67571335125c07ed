/*
 * Empty generic marker interface with one type parameter and no methods.
 */
package app.badge.vendor;

public interface h_2<T> {
}
