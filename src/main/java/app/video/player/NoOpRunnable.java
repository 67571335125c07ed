/*
 * A Runnable whose run does nothing; VideoPlayer hands one to ThreadPool the first time a play
 * report is ready.
 */
package app.video.player;

public class NoOpRunnable implements Runnable {

    public NoOpRunnable(PlayerStats outer) {

    }

    @Override
    public void run() {

    }
}
