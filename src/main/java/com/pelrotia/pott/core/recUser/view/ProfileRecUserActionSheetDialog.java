/*
 * Shows recommended users as a horizontal list inside a dialog. It inflates the item layout, binds
 * recyclerView into this object and opens the dialog over the given activity. It then turns the
 * entity into card models and lets RecUserHelper configure the list with the entity, adapter and
 * title.
 */
package com.pelrotia.pott.core.recUser.view;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.ItemFollowRecUserCardModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter.AttentionPresenterImpl;
import com.pelrotia.pott.framework.widget.HorizontalRecyclerView;

import app.recuser.ui.RecUserHelper;
import app.ui.widget.StatusBarTintDialog;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.util.ScreenUtils;

public class ProfileRecUserActionSheetDialog {

    @BindView(R.id.recycler_view)
    public HorizontalRecyclerView recyclerView;

    public LoadMoreAdapter<?> recUserAdapter = new LoadMoreAdapter<>();

    public void showRecUserDialog(Activity activity, CommonRecUserEntity commonRecUserEntity) {
        View layoutView = ScreenUtils.getLayoutView(R.layout.layout_item_recommend);
        // This binding must run before setupRecyclerView below, which reads the recyclerView field
        // it fills.
        ButterKnife.bind(this, layoutView);
        StatusBarTintDialog.createDialog(activity, layoutView);

        // The adapter is a field, so clearing it keeps a second call on the same object from also
        // showing the earlier cards.
        recUserAdapter.clearModels();
        RecommendUserEntity recommendUserEntity = RecUserHelper.convertToRecommendUserEntity(commonRecUserEntity);
        for (RecommendUserEntity.ListBean recoBean : recommendUserEntity.getList()) {
            // Each card gets its own new AttentionPresenterImpl instead of sharing one.
            AttentionPresenterImpl attentionPresenter = new AttentionPresenterImpl();
            ItemFollowRecUserCardModel markItemModel = new ItemFollowRecUserCardModel(recoBean);
            markItemModel.presenter = attentionPresenter;
            recUserAdapter.addModel(markItemModel);
        }
        // A null title reaches the helper as an empty string.
        RecUserHelper.setupRecyclerView(recyclerView, recommendUserEntity, recUserAdapter,
                CommonUtils.nullToEmptyString(commonRecUserEntity.getTitle()));
    }

}
