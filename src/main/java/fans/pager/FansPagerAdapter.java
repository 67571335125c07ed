package fans.pager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.R;

import app.ui.list.ListPagerAdapter;

/**
 * The two lists of the followers screen, one page each: followers, then followed users. Both pull
 * to refresh and load more at the end.
 */
public class FansPagerAdapter extends ListPagerAdapter<FansPagerAdapter.PageHolder> {

    /** Tab titles, or null for none. */
    @Nullable
    public final CharSequence[] titles;

    public FansPagerAdapter(PageHolder holder, @Nullable CharSequence[] titles) {
        super(holder);
        this.titles = titles;
    }

    public static final class PageHolder extends ListPagerAdapter.Builder {
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration(int position) {
        return null;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_fans_page;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(int position) {
        return new LinearLayoutManager(context);
    }

    @Override
    public boolean isRefreshEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }
}
