package com.pelrotia.pott.core.draftbox;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.draftbox.presenter.DraftBoxPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.feed.publish.desc.DescParams;
import app.perf.json.JsonUtils;

/**
 * Lists the saved drafts. Opening one starts the upload screen (request 102); when it comes back
 * with the draft as left ("descParam", empty once published or deleted) the row is updated or
 * removed.
 */
public class DraftBoxActivity extends BaseCommonActivity<DraftBoxPresenterImpl> implements DraftBoxContract.View {
    public static final int REQUEST_EDIT_DRAFT = 102;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draft_box;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        updateTitle(getString(R.string.draft_box_title));
        presenter.initRecyclerView(findViewById(R.id.recycler_view));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_EDIT_DRAFT || data == null || !data.hasExtra("descParam")) {
            return;
        }
        String json = data.getStringExtra("descParam");
        presenter.update(TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, DescParams.class));
    }
}
