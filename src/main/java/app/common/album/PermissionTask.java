/*
 * Abstract task with one required execute step and an optional reset hook that does nothing by
 * default.
 */
package app.common.album;

public abstract class PermissionTask {
    abstract public void execute();

    public void reset(){

    }
}
