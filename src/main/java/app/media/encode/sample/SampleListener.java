/*
 * Declares an empty interface that has no methods.
 */
package app.media.encode.sample;

public interface SampleListener {
}
