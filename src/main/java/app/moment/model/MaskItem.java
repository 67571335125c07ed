/*
 * Holds only a name string for a mask item and has no behaviour.
 */
package app.moment.model;

public class MaskItem {
    public String name;
}
