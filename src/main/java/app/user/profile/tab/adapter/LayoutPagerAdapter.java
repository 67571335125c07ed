/*
 * Pages through a fixed set of layouts. Each page's view is inflated on demand, added to the
 * pager, and removed when the pager drops it. The inflated view itself serves as the page key.
 */
package app.user.profile.tab.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import com.pelrotia.pott.R;

public class LayoutPagerAdapter extends PagerAdapter {

    public Context context;

    public LayoutPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Page order follows this array, and its length sets the page count, so adding a layout here
     * adds a page.
     */
    public static final int[] layoutIds = new int[]{R.layout.item_layout_pager, R.layout.item_layout_pager_2, R.layout.item_layout_pager_3,
            R.layout.item_layout_pager_4};

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This match holds only because instantiateItem returns the view itself as the key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with no parent and then added to the container by hand. Position
        // must fall within the array bounds.
        View v = View.inflate(context, layoutIds[position], null);
        container.addView(v);
        return v;
    }

}
