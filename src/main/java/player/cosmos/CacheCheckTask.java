/*
 * Runs through TaskExecutor from MediaPlayerWrapper.open. It asks the IjkPreloader data source
 * whether the URI is cached and stores the integer under the URI path in cacheMap, where
 * collectStats later reads and removes it.
 */
package player.cosmos;

import android.net.Uri;

import com.galravan.mdlog.MDLog;

public final class CacheCheckTask implements Runnable {
    public final MediaPlayerWrapper owner;
    public final Uri uri;

    public CacheCheckTask(MediaPlayerWrapper w, Uri u) {
        owner = w;
        uri = u;
    }

    @Override
    public final void run() {
        if (uri != null) {
            DataSource dataSource = PlayerManager.getDataSource();
            int isCached = ((IjkPreloader) dataSource).checkCache(uri);
            MDLog.d("CosmosPlayer", String.format("isCached:%d, uri:%s", isCached, uri.getPath()));
            owner.cacheMap.put(uri.getPath(), isCached);
        }
    }
}
