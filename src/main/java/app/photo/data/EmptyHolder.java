/*
 * Declares a class with no fields, methods or explicit constructor of its own.
 */
package app.photo.data;

public class EmptyHolder {
}
