/*
 * Empty generic marker interface; implementers such as the reflective provider add their own
 * creation methods.
 */
package app.image.decode;

public interface Provider<T> {

}
