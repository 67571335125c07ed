/*
 * Shared AlbumDataStore.OnFinishCallback whose onFinish does nothing.
 */
package app.photo.upload;

public final class NoOpFinishListener implements AlbumDataStore.OnFinishCallback {
    public static final NoOpFinishListener INSTANCE = new NoOpFinishListener();

    private NoOpFinishListener() {
    }

    @Override
    public final void onFinish() {
    }
}
