/*
 * Label search fragment that takes all layout, binding and search flow from BaseSearchFragment,
 * uses SearchLabelPresenterImpl and implements LabelView.
 */
package com.pelrotia.pott.core.searchall.fragment.label;

import com.pelrotia.pott.core.searchall.fragment.base.BaseSearchFragment;
import com.pelrotia.pott.core.searchall.fragment.label.presenter.SearchLabelPresenterImpl;

import app.search.label.api.LabelView;

public class SearchLabelFragment extends BaseSearchFragment<SearchLabelPresenterImpl>
        implements LabelView {
}
