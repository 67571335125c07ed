/*
 * Tab whose view holds a title and an arrow icon. createTabView inflates the view and binds the
 * inherited title fields and tabIconView. setArrowIcon and setIconVisible change the icon
 * afterwards, and they do nothing before createTabView has run, while tabIconView is still null.
 */
package app.filter.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.MMTabLayout;
import com.google.android.material.tabs.ScaleLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.base_business.base.BaseTabOptionFragment;
import com.mm.recorduisdk.R;

import app.tab.TabInfo;

public class CategoryTab extends TabInfo {

  @Nullable
  public View tabIconView;

  /**
   * Read only in createTabView, so it sets the icon's starting visibility; setIconVisible does not
   * update it.
   */
  public boolean iconVisible = false;

  public CategoryTab(
      @Nullable CharSequence title,
      @NonNull Class<? extends BaseTabOptionFragment> fragmentCls,
      @Nullable Bundle itemData) {
    super(title, fragmentCls, itemData);
  }

  public void setArrowIcon(boolean upArrow) {
    if (tabIconView == null) {
      return;
    }

    if (upArrow) {
      tabIconView.setBackgroundResource(R.drawable.ic_gray_cate_arrow_up);
    } else {
      tabIconView.setBackgroundResource(R.drawable.ic_gray_cate_arrow_bottom);
    }
  }

  /**
   * INVISIBLE, not GONE, so the hidden icon still takes its space in the layout.
   */
  public void setIconVisible(boolean visible) {
    if (tabIconView == null) return;

    if (visible) {
      tabIconView.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(tabIconView, View.VISIBLE);
    } else {
      tabIconView.setVisibility(View.INVISIBLE);
      VdsAgent.onSetViewVisibility(tabIconView, View.INVISIBLE);
    }
  }

  @Override
  @NonNull
  public View createTabView(@NonNull MMTabLayout tabLayout) {
    // Inflated with the tab layout as parent for layout params, but not attached to it.
    View v =
        LayoutInflater.from(tabLayout.getContext())
            .inflate(R.layout.layout_coustom_tab, tabLayout, false);
    this.titleScaleLayout = (ScaleLayout) v.findViewById(R.id.tab_title_scale_layout);
    this.titleView = (TextView) v.findViewById(R.id.tab_title);
    this.tabIconView = v.findViewById(R.id.tab_coustom_img);

    CharSequence tit = this.title;
    TextView titleView = this.titleView;
    if (titleView != null) {
      titleView.setText(tit);
    }

    if (iconVisible) {
      tabIconView.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(tabIconView, View.VISIBLE);
    } else {
      tabIconView.setVisibility(View.INVISIBLE);
      VdsAgent.onSetViewVisibility(tabIconView, View.INVISIBLE);
    }

    // Every new tab view starts with the downward arrow.
    setArrowIcon(false);

    return v;
  }
}
