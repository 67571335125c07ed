/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package app.filter.widget;

public interface Listener {

}
