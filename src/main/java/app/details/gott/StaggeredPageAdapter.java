/*
 * Four-page adapter. Pages 0 and 1 are two-column vertical staggered grids using
 * item_staggered_page_2 and a 0, 0, 15dp, 15dp padding decoration. Pages 2 and 3 are plain
 * vertical lists using item_staggered_page with an empty decoration. Refresh is off on every page.
 */
package app.details.gott;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.list.ListPagerAdapter;
import app.ui.widget.PaddingDecoration;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class StaggeredPageAdapter extends ListPagerAdapter<StaggeredPageAdapter.StaggeredHolder> {

	public StaggeredPageAdapter(StaggeredHolder holder) {
		super(holder);
	}

	public static final class StaggeredHolder extends ListPagerAdapter.Builder {}

	@Override
	public RecyclerView.ItemDecoration getItemDecoration(int position) {

		// Positions 0 and 1 get the padding decoration; position 2 or 3 gets one that adds
		// nothing.
		return position < 2 ? new PaddingDecoration(0, 0, ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15))
				: new RecyclerView.ItemDecoration() {};

	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager(int position) {
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// The staggered manager is built on every call but returned only for positions 0 and 1.
		return position >= 2 ? new LinearLayoutManager(context) : manager;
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
		return position < 2 ? R.layout.item_staggered_page_2 : R.layout.item_staggered_page;
	}

}
