/*
 * Base for list items that take part in turn-based playback through VideoModelsExecutor. holder,
 * attached and stateCallback are state shared with ModelsExecutorTask on the main thread. The
 * executor only starts a model that is active, attached and bound, and it waits on stateCallback.
 * Completion, unbind and detach each fire and clear that callback, so the executor never waits
 * longer than the model's delay.
 */
package app.video.player;

import androidx.annotation.NonNull;

import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BasePresenter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public abstract class TurnPlayVideoModel<P extends BasePresenter, VH extends ItemHolder> extends PresenterAdapter<P, VH> {
    public VH holder;
    public boolean attached;
    public Utils.Callback<Integer> stateCallback;

    @Override
    public void bindData(@NonNull VH holder) {
        super.bindData(holder);
        this.holder = holder;
        // The listener stays on the view, so it checks holder before forwarding and ignores state
        // changes that arrive after unbind.
        getVideoView().setOnStateChangedListener(state -> {
            // state 4: playback completed, hand control back to the executor
            if (state == 4 && stateCallback != null) {
                // Completion fires and clears the callback first, so the executor moves on; the
                // player is then released.
                stateCallback.onResult(null);
                stateCallback = null;
                if (getVideoView() != null) {
                    getVideoView().releasePlayer();
                }
            }
            if (this.holder != null) {
                onStateChanged(state);
            }
        });
    }

    public abstract long getDelay();

    public abstract CustomVideoView getVideoView();

    public abstract boolean isActive();

    @Override
    public void unbind(@NonNull VH holder) {
        super.unbind(holder);
        // Only active models ever receive a callback or own a playing view, so inactive ones skip
        // the cleanup.
        if (isActive()) {
            if (stateCallback != null) {
                stateCallback.onResult(null);
                stateCallback = null;
            }
            if (getVideoView() != null) {
                getVideoView().releasePlayer();
            }
        }
        // Cleared so the executor and the state listener treat this model as unbound.
        this.holder = null;
    }

    @Override
    public void attachedToWindow(@NonNull VH holder) {
        super.attachedToWindow(holder);
        attached = true;
    }

    @Override
    public void detachedFromWindow(@NonNull VH holder) {
        super.detachedFromWindow(holder);
        // Stops playback and ends any running turn; attached then becomes false, so the executor
        // skips this model.
        if (isActive()) {
            if (getVideoView() != null) {
                getVideoView().stopPlayer();
            }
            if (stateCallback != null) {
                stateCallback.onResult(null);
                stateCallback = null;
            }
        }
        attached = false;
    }

    public void onStateChanged(int state) {

    }
}
