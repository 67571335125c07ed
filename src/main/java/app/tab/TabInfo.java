package app.tab;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.MMTabLayout;
import com.google.android.material.tabs.ScaleLayout;
import com.mm.base_business.base.BaseTabOptionFragment;

/**
 * One tab of a tab strip: its title, the fragment it opens (with its arguments) and the view the
 * strip shows for it, made by createTabView.
 */
public abstract class TabInfo {
    @Nullable
    public CharSequence title;
    @NonNull
    public final Class<? extends BaseTabOptionFragment> fragmentClass;
    @Nullable
    public final Bundle itemData;
    @Nullable
    public TextView titleView;
    @Nullable
    public ScaleLayout titleScaleLayout;

    public TabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass,
                   @Nullable Bundle itemData) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.itemData = itemData;
    }

    @NonNull
    public abstract View createTabView(@NonNull MMTabLayout tabLayout);
}
