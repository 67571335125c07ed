/*
 * Gives ViewPager's page-change callback a local type name and adds no methods of its own.
 */
package app.filter.widget;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
