/*
 * Listener that PlayerManager.init attaches to its network receiver; onNetworkChanged has an empty
 * body.
 */
package player.cosmos;

import com.mm.player.broadcast.NetWorkStateReceiver;

public final class NetworkListener implements NetWorkStateReceiver.Listener {
    @Override
    public final void onNetworkChanged() {
    }
}
