/*
 * Ties PresenterViewHolder to MapPresenterImpl, so map card holders of any ItemHolder type share
 * that presenter type.
 */
package app.home.map.card;

import com.pelrotia.pott.core.home.fragment.map.presenter.MapPresenterImpl;

import app.detail.action.PresenterViewHolder;
import app.recycler.ItemHolder;

public class MapCardBaseAdapter<VH extends ItemHolder> extends PresenterViewHolder<MapPresenterImpl, VH> {
}
