/*
 * Mention picker that keeps the shared label-and-mention flow and sets only its own search hint.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.os.Bundle;

import com.pelrotia.pott.core.labelandat.presenter.AtPresenterImpl;

import app.label.view.LabelListView;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

/**
 * Description: @选择页
 */
public class AtActivity extends BaseLabelAndAtActivity<AtPresenterImpl> implements LabelListView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // etContent is used right after super.onCreate, so it must already be bound by then.
        etContent.setHint(ScreenUtils.getString(R.string.at_et_content_hint));
    }

}
