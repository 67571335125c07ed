/*
 * Presenter for the search-all screen, typed to the search-all repository; getActivity forwards to
 * the attached view, so a view must be attached before it is called.
 */
package com.pelrotia.pott.core.searchall.presenter;

import android.app.Activity;

import com.pelrotia.pott.core.searchall.SearchAllContract$Presenter;
import com.pelrotia.pott.core.searchall.repository.SearchAllRepositoryImpl;

public class SearchAllPresenterImpl extends SearchAllContract$Presenter<SearchAllRepositoryImpl> {

  public Activity getActivity() {
    return mView.getActivity();
  }

}
