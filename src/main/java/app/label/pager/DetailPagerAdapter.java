/*
 * Supplies a two-tab pager of DetailFragments that share layout type, exposure source and target
 * topic id but use different data loaders. Only the first tab receives title as its scroll-to feed
 * id. getItem reads the public fields at call time, so subtitle and title must be set before the
 * pager creates its fragments.
 */
package app.label.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.base.DetailFragment;

public class DetailPagerAdapter extends FragmentPagerAdapter {

    public DetailFragment.DataLoader firstListener;
    public DetailFragment.DataLoader secondListener;
    /**
     * Defaults to empty, so when the source constructor is used the first tab gets an empty scroll
     * id.
     */
    public String    title = "";
    public String    subtitle;
    public int       sourceIndex;
    public FeedExposureEntity.Source source;

    public DetailPagerAdapter(@NonNull FragmentManager fm,
                              DetailFragment.DataLoader firstListener,
                              DetailFragment.DataLoader secondListener,
                              int sourceIndex,
                              FeedExposureEntity.Source source) {
        super(fm);
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.sourceIndex = sourceIndex;
        this.source = source;
    }

    /**
     * This variant sets title but leaves source null, which getItem then passes on to each
     * fragment.
     */
    public DetailPagerAdapter(@NonNull FragmentManager fm,
                              DetailFragment.DataLoader firstListener,
                              DetailFragment.DataLoader secondListener,
                              int sourceIndex,
                              String title) {
        super(fm);
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.sourceIndex = sourceIndex;
        this.title = title;
    }

    @Override public int getCount() {
        return 2;
    }

    @NonNull @Override public Fragment getItem(int position) {
        // A new fragment is made on each call; FragmentPagerAdapter calls getItem only when no
        // fragment exists yet for that position.
        final DetailFragment fragment = new DetailFragment();
        fragment.setLayoutType(sourceIndex);
        fragment.setSource(source);
        fragment.setTargetLabelId(subtitle);
        fragment.setScrollFeedId(position == 0 ? title : "");
        fragment.setDataLoader(position == 0 ? firstListener : secondListener);
        return fragment;
    }
}
