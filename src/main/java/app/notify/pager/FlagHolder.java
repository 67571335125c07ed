/*
 * Wraps one mutable boolean in an object so it can be changed in place.
 */
package app.notify.pager;

public class FlagHolder {

    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
