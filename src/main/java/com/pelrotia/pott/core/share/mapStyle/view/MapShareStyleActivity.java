/*
 * Hosts the map share style screen, which is a tab strip over a pager holding two
 * MapShareStyleFragment pages. Once the presenter has loaded all map share info, it hands back two
 * entity lists, one for each page. initData builds the pages from those lists and opens the tab
 * named in the launching intent. Every touch goes to the presenter before normal dispatch.
 * getStyleFragment lets other code reach the page currently shown.
 */
package com.pelrotia.pott.core.share.mapStyle.view;

import app.extra.view.click.util.ClickUtils;

import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.share.mapStyle.presenter.MapShareStylePresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.share.mapstyle.MapShareStyleHost;
import app.share.mapstyle.adapter.MapStylePagerAdapter;
import app.common.album.Router;
import app.util.CommonUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MapShareStyleActivity extends BaseCommonActivity<MapShareStylePresenter> implements MapShareStyleHost {

    @BindView(R.id.slidingTabLayout)
    public SlidingTabLayout slidingTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.image_back_button)
    public ImageView imageBackButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_share_style;
    }

    public static void start(){
        Router.startActivityOfClass(MapShareStyleActivity.class);
    }

    @Override
    public void initData() {
        // The tab to open first; it is 0 when the intent carries no key_tag_index.
        int tagIndex = getIntent().getIntExtra("key_tag_index", 0);
        presenter.loadAllMapShareInfo((itemMapFragment, currentMapStyleFragment) -> {

            // An offscreen limit equal to the number of tab titles keeps every tab page alive, so
            // switching tabs does not tear down a page's card pager.
            viewPager.setOffscreenPageLimit(MapStylePagerAdapter.pageTitles.length);
            FragmentManager fragmentManager = getSupportFragmentManager();
            List<MapShareStyleFragment> fragments = new ArrayList<>();
            // The first list becomes page 0 and the second becomes page 1; tagIndex selects
            // between them.
            fragments.add(MapShareStyleFragment.newInstance(itemMapFragment));
            fragments.add(MapShareStyleFragment.newInstance(currentMapStyleFragment));
            viewPager.setAdapter(new MapStylePagerAdapter(fragmentManager, fragments));
            slidingTabLayout.setViewPager(viewPager);
            // The tab strip is told about the selection directly as well as through the pager, so
            // its highlight matches tagIndex even if the pager reports no change.
            slidingTabLayout.onPageSelected(tagIndex);
            viewPager.setCurrentItem(tagIndex);
        });
    }

    @Override
    public void initViews() {

        // Binds the annotated fields through the generated MapShareStyleActivity_ViewBinding. The
        // back button listener below needs imageBackButton to be bound first.
        ButterKnife.bind(this);

        ClickUtils.setOnClick(imageBackButton, (Utils.Callback<Void>) unused -> supportFinishAfterTransition());
    }

    /**
     * Returns the page for the selected tab, or null while the pager is unbound, before initData's
     * callback has set the adapter, or when there are no pages.
     */
    @Override
    public MapShareStyleFragment getStyleFragment() {
        if (viewPager == null) {
            return null;
        }

        PagerAdapter adapter = viewPager.getAdapter();
        if (!(adapter instanceof MapStylePagerAdapter)) {
            return null;
        }

        List<MapShareStyleFragment> fragments = ((MapStylePagerAdapter) adapter).fragments;
        if (CommonUtils.isEmptyList(fragments)) {
            return null;
        }

        return fragments.get(viewPager.getCurrentItem());
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is offered to the presenter first, and normal dispatch still runs afterwards
        // whatever the presenter does with it.
        if (presenter != null) {
            presenter.dispatchTouchEvent(this,ev);
        }

        return super.dispatchTouchEvent(ev);
    }

}
