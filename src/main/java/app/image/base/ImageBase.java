/*
 * Empty abstract base type that declares no members or behaviour of its own.
 */
package app.image.base;

public abstract class ImageBase {
}
