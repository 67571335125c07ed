package app.flow.presenter;

/**
 * A screen that shows the progress of its requests. BaseSubscriber calls onStartLoading when a
 * request starts, onFinishLoading when it fails and onComplete when it ends well.
 */
public interface LoadingView {

    default void onStartLoading() {
    }

    default void onFinishLoading() {
    }

    default void onComplete() {
    }
}
