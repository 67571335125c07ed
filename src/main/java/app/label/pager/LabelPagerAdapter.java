/*
 * Serves a three-tab topic pager. Tabs 0 and 1 are DetailFragments created once as fields and
 * reconfigured on every getItem call, and tab 2 is a LocalRecommendFragment given its host. The
 * two detail tabs share model type 1, layout type, source and target id, but differ in data loader
 * and tab type. Only the first receives title as its scroll-to feed id. Fields are read at getItem
 * time, so they must be set before the pager asks for fragments.
 */
package app.label.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.base.DetailFragment;
import com.pelrotia.pott.core.details.base.LocalRecommendFragment;

public class LabelPagerAdapter extends FragmentPagerAdapter {

    /**
     * These fragment instances are reused, so getItem hands out the same object for a position
     * instead of a new one.
     */
    public DetailFragment          firstFragment       = new DetailFragment();
    public DetailFragment          secondFragment      = new DetailFragment();
    public LocalRecommendFragment  recommendFragment   = new LocalRecommendFragment();
    public DetailFragment.DataLoader       firstListener;
    public DetailFragment.DataLoader       secondListener;
    public LocalRecommendFragment.Host     recommendListener;
    public String                          title       = "";
    public String                          subtitle;
    public int                             sourceIndex;
    public FeedExposureEntity.Source       source;

    public LabelPagerAdapter(@NonNull FragmentManager fm,
                             DetailFragment.DataLoader firstListener,
                             DetailFragment.DataLoader secondListener,
                             LocalRecommendFragment.Host recommendListener,
                             int sourceIndex,
                             FeedExposureEntity.Source source) {
        super(fm);
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.recommendListener = recommendListener;
        this.sourceIndex = sourceIndex;
        this.source = source;
    }

    @Override public int getCount() {
        return 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Every position except 2, including out-of-range values, takes the detail branch.
        // Position 0 selects the first fragment, loader and tab type 1, and any other position the
        // second fragment with tab type 2.
        if(position != 2) {
            final DetailFragment fragment = position == 0 ? firstFragment : secondFragment;
            fragment.setModelType(1);
            fragment.setLayoutType(sourceIndex);
            fragment.setSource(source);
            fragment.setTargetLabelId(subtitle);
            fragment.setScrollFeedId(position == 0 ? title : "");
            fragment.setDataLoader(position == 0 ? firstListener : secondListener);
            fragment.setTabType(position == 0 ? 1 : 2);
            return fragment;
        } else {
            recommendFragment.host = recommendListener;
            return recommendFragment;
        }
    }
}
