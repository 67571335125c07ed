/*
 * Declares an interface with no methods, so implementing it adds no behaviour or obligations.
 */
package app.moment.model;

public interface FaceCallback {

}
