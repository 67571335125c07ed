/*
 * Completion callback for an animated camera move: whether the animation finishes or is cancelled,
 * it runs the stored chain node, which must be a WorkNode or the cast throws.
 */
package app.map;

import com.amap.api.maps.AMap;

import app.workflow.chain.Node;
import app.workflow.chain.WorkNode;

public class MoveCallback implements AMap.CancelableCallback {
    public final Node callback;

    public MoveCallback(AbstractMapView controller, Node callback) {
        this.callback = callback;
    }
    @Override
    public void onCancel() {
        ((WorkNode) callback).run();
    }
    @Override
    public void onFinish() {
        ((WorkNode) callback).run();
    }
}
