/*
 * Row in the attention list that shows a titled, horizontally scrolling set of recommended-user
 * cards, with a close button and a see-more button. Each bind refills this model's own cardAdapter
 * with one ItemFollowRecUserCardModel per list entry and hands it to RecUserHelper for the
 * recycler. Closing stores the time in shared preferences before calling closeListener. See-more
 * opens the full list through the presenter's activity, so presenter must be an
 * AttentionPresenterImpl.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter.AttentionPresenterImpl;
import com.pelrotia.pott.core.recUser.view.RecommendUserListActivity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.HorizontalRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.common.SpUtils;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.recuser.ui.RecUserHelper;

/**
 * Description:推荐用户
 */
public class FollowRecUserModel extends PresenterAdapter {
    public RecommendUserEntity userEntry;
    /**
     * Created once per model and reused across binds; bindData clears it before refilling, so
     * cards never pile up.
     */
    public LoadMoreAdapter<?> cardAdapter;
    /**
     * Called with this model when the close button is tapped; while it is null the tap does
     * nothing, and no timestamp is stored either.
     */
    public Utils.Callback<FollowRecUserModel> closeListener;

    public FollowRecUserModel(RecommendUserEntity userEntry) {
        this.userEntry = userEntry;
        this.cardAdapter = new LoadMoreAdapter<>();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_follow_rec_user;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder h = (ViewHolder) itemHolder;
        h.textTitle.setText(CommonUtils.nullToEmptyString(this.userEntry.getTitle()));
        h.imageCloseRecUserButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (closeListener != null) {
                SpUtils spUtils = SpUtils.getDefault();
                long currentTimeMillis = System.currentTimeMillis();
                // Written under key_close_follow_second_bar_timestamp before the callback runs, so
                // the close time is saved even if the listener removes this row.
                spUtils.preferences.edit().putLong("key_close_follow_second_bar_timestamp", currentTimeMillis).apply();
                closeListener.call(FollowRecUserModel.this);
            }
        });
        final boolean isRemain = userEntry.isRemain();
        ViewGroup.LayoutParams lp = h.textSeeMoreButton.getLayoutParams();
        // Height is 49 dp when more users remain and 18 dp otherwise, and the text becomes empty,
        // so the button shrinks to a short blank gap instead of vanishing.
        lp.height = ScreenUtils.dpToPx(isRemain ? 49.0F : 18.0F);
        h.textSeeMoreButton.setLayoutParams(lp);
        h.textSeeMoreButton.setText(isRemain ? CommonUtils.getString(R.string.follow_rec_user_see_more_button) : "");
        ClickUtils.setOnClick(h.textSeeMoreButton, (Utils.Callback<Void>) v -> {
            // isRemain is captured at bind time, so a click uses the value from the latest bind;
            // with no remaining users the tap is ignored.
            if (!isRemain) {
                return;
            }
            RecommendUserListActivity.startFromEntity(((AttentionPresenterImpl) presenter).getActivity(), false, userEntry);
        });
        // 重新填充推荐用户卡片
        cardAdapter.clearData();
        for (RecommendUserEntity.ListBean bean : userEntry.getList()) {
            // Each card model gets this row's presenter, so the cards hold the same presenter as
            // the row.
            PresenterAdapter cardModel = new ItemFollowRecUserCardModel(bean);
            cardModel.presenter = presenter;
            cardAdapter.addModel(cardModel);
        }
        RecUserHelper.setupRecyclerView(h.recyclerView, userEntry, cardAdapter, userEntry.getTitle());
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.textTitle)
        public MediumSizeTextView textTitle;

        @BindView(R.id.imageCloseRecUserButton)
        public ImageView imageCloseRecUserButton;

        @BindView(R.id.recyclerView)
        public HorizontalRecyclerView recyclerView;

        @BindView(R.id.textSeeMoreButton)
        public TextView textSeeMoreButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
