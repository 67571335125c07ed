/*
 * Page change listener that, when a page becomes selected, flags the style at the same index in
 * the strip. It passes a null callback, so the pager is not moved again.
 */
package app.share.route;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.pott.common.entity.RouteShareEntity;

import java.util.List;

public class StyleSelectListener extends ViewPager.SimpleOnPageChangeListener {
    public final RouteShareStyleController controller;
    public final List styles;

    public StyleSelectListener(RouteShareStyleController controller, List styleList) {
        this.controller = controller;
        this.styles = styleList;
    }

    @Override
    public void onPageSelected(int position) {
        // Relies on the pages and the style list sharing indexes, and on the list holding
        // RouteShareEntity.Style items.
        RouteShareEntity.Style style = (RouteShareEntity.Style) this.styles.get(position);

        this.controller.selectStyle(style, null);
    }
}
