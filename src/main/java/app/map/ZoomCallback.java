/*
 * Completion callback for an animated zoom: it runs the stored chain node, cast to WorkNode, on
 * both finish and cancel, so the chain advances either way.
 */
package app.map;

import com.amap.api.maps.AMap;

import app.workflow.chain.Node;
import app.workflow.chain.WorkNode;

public class ZoomCallback implements AMap.CancelableCallback {
    public final Node callback;
    public ZoomCallback(AbstractMapView controller, Node callback) {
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
