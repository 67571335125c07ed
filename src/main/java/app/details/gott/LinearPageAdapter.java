/*
 * Pager adapter with four pages. Each page is a horizontal linear list inflated from
 * item_horizontal_cell_recycler, with an empty item decoration and refresh turned off.
 */
package app.details.gott;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.R;

import app.ui.list.ListPagerAdapter;

public class LinearPageAdapter extends ListPagerAdapter<LinearPageAdapter.LinearHolder> {

	public LinearPageAdapter(LinearHolder holder) {
		super(holder);
	}

	public static final class LinearHolder extends ListPagerAdapter.Builder {}

	@Override
	public RecyclerView.ItemDecoration getItemDecoration(int position) {

		// An anonymous decoration with no overrides adds no offsets and draws nothing.
		return  new RecyclerView.ItemDecoration() {};

	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager(int position) {

		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		return manager;
	}

	@Override
	public boolean isRefreshEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public int getLayoutRes(int position) {
		return R.layout.item_horizontal_cell_recycler;
	}

}
