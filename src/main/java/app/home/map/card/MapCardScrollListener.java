/*
 * Forwards RecyclerView scroll states to the video cards. When scrolling goes idle or a drag
 * begins, each MapVideoItem in the static MapCardModel.cards list receives the new state. The
 * settling state is not forwarded. The model passed to the constructor is not stored, because the
 * list is read through the static field.
 */
package app.home.map.card;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.core.home.fragment.map.model.MapCardModel;

import app.home.map.video.MapVideoItem;
import app.recycler.AdapterItem;

public class MapCardScrollListener extends RecyclerView.OnScrollListener {


    public MapCardScrollListener(MapCardModel owner) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        String message = "onScrollStateChanged: " + newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Items of any other type are passed over, so only video cards see the state.
            for (int i = 0; i < MapCardModel.cards.getItemCount(); i++) {
                AdapterItem data = MapCardModel.cards.getItem(i);
                if (data instanceof MapVideoItem) {
                    MapVideoItem mapVideoData = (MapVideoItem) data;
                    mapVideoData.onScrollStateChanged(newState);
                }

            }

        }
    }
}
