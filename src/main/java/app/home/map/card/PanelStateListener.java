/*
 * On each state change of the card panel, reports through expandCallback whether the panel is
 * anything other than collapsed. With two or fewer cards, it forces the panel to ANCHORED whenever
 * it lands collapsed or expanded. Slide offsets are ignored.
 */
package app.home.map.card;

import android.view.View;

import com.pelrotia.pott.core.home.fragment.map.model.MapCardModel;
import com.pelrotia.pott.framework.widget.slidinguppanel.SlidingUpPanelLayout;

public class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final MapCardModel cardModel;

    public PanelStateListener(MapCardModel cardModel) {
        this.cardModel = cardModel;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        cardModel.expandCallback.onResult(
                !newState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)

        );
        int itemCount = MapCardModel.cards.getItemCount();
        // For example, with 2 cards a drag to EXPANDED is turned back to ANCHORED, while with 3
        // cards the panel stays expanded.
        if (itemCount<=2 &&
                (newState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)||
        newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED))
        ) {
            cardModel.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }
    }
}
