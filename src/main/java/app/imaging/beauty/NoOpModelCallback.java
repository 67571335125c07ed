/*
 * Ignores load progress and status messages; both callbacks have empty bodies.
 */
package app.imaging.beauty;

import media.model.ModelLoadCallback;

/**
 * 空实现
 */
public class NoOpModelCallback implements ModelLoadCallback {

    @Override
    public void onProgress(int current, double total) {

    }

    @Override
    public void onMessage(int status, String msg) {

    }
}
