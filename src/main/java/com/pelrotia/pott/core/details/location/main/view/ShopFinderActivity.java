/*
 * Shows the user who found a shop and lets the viewer follow or unfollow that user. It also allows
 * opening the user's profile or moving on to submit a recommended location. initViews() binds the
 * views, reads the user from the launching intent into storeUser, and shows either the follow or
 * the followed button according to the relation value. Follow and unfollow requests update
 * storeUser's relation and swap the two buttons on success. Both exit paths return that relation
 * as the activity result.
 */
package com.pelrotia.pott.core.details.location.main.view;

import app.ui.util.RelationUtils;

import app.filter.ui.ImageLoader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.http.common.ObservableUtil;
import app.common.album.Router;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.view.SubmitRecommendLocationActivity;

/**
 * 店铺发现者界面
 */
public class ShopFinderActivity extends BaseCommonActivity {
    @BindView(R.id.hl_brand)
    public HorizontalScrollView hlBrand;
    @BindView(R.id.cv_user)
    public CircleImageView cvUser;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_follower)
    public TextView tvFollower;
    @BindView(R.id.button_back)
    public ImageView backIcon;
    @BindView(R.id.text_right)
    public MediumSizeTextView textRight;
    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.iv_right_title)
    public ImageView ivRight;
    @BindView(R.id.iv_top)
    public ImageView ivTop;
    @BindView(R.id.iv_local_share)
    public ImageView ivLocal;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.layout_pic_container)
    public LinearLayout layoutPicContainer;

    /**
     * Shared state, read from the intent in initViews(); every click handler reads it, so none may
     * run before initViews(), and the follow handlers replace its relation.
     */
    public StoreDetailEntity.StoreRecommendUser storeUser;

    /**
     * Sends the unfollow request for storeUser's uid; the relation change and the button swap
     * happen only in onSuccess, so the screen stays as it was otherwise.
     */
    @OnClick(R.id.tv_follower)
    public void OnClickFollowerClick() {
        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(storeUser.getUid()), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object response) {
                DataResponse responsed = (DataResponse) response;
                storeUser.setRelation(RelationUtils.updateRelation(false, storeUser.getRelation()));
                tvFollow.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to VdsAgent with the same value, so the
                // two calls are kept in pairs throughout this class.
                VdsAgent.onSetViewVisibility(tvFollow, View.VISIBLE);
                tvFollower.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvFollower, View.GONE);
            }
        });
    }

    /**
     * Mirror of the unfollow handler: it sends the follow request and, on success, marks the
     * relation as followed and shows tvFollower in place of tvFollow.
     */
    @OnClick(R.id.tv_follow)
    public void OnFollowClick() {
        ObservableUtil.subscribe(ObservableUtil.instance.attention(storeUser.getUid()), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object response) {
                DataResponse responsed = (DataResponse) response;
                storeUser.setRelation(RelationUtils.updateRelation(true, storeUser.getRelation()));
                tvFollow.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvFollow, View.GONE);
                tvFollower.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvFollower, View.VISIBLE);
            }
        });
    }

    @Override
    public void initViews() {
        // Binding has to come first, because every later line in this method writes to fields that
        // it assigns.
        ButterKnife.bind(this);
        // Precondition: the intent must carry a "userInfo" extra of this type; if it does not,
        // storeUser is null and the next line throws NullPointerException.
        storeUser = (StoreDetailEntity.StoreRecommendUser) getIntent().getSerializableExtra("userInfo");
        ImageLoader.loadCircle(this, true, storeUser.getAvatar(), cvUser);
        tvNick.setText(storeUser.getNickName());
        title.setText("店铺发现者");
        // Relation 1 or 3 means the user is already followed
        if (storeUser.getRelation() == 1 || storeUser.getRelation() == 3) {
            tvFollow.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.tvFollow, View.GONE);
            tvFollower.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.tvFollower, View.VISIBLE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.tvFollow, View.VISIBLE);
            tvFollower.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.tvFollower, View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_finder;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @OnClick(R.id.cv_user)
    public void OnUserClick() {
        Router.openUserProfileFromActivity(this, storeUser.getUid());
    }

    /**
     * Returns the current relation under the key "relation" with RESULT_OK, so the caller receives
     * any follow change made on this screen.
     */
    @OnClick(R.id.button_back)
    public void onBackClicked() {
        Intent intent = new Intent();
        intent.putExtra("relation", storeUser.getRelation());
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick() {
        SubmitRecommendLocationActivity.start(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the back button: it returns the same result
        // extra and finishes, without calling the superclass method.
        Intent intent = new Intent();
        intent.putExtra("relation", storeUser.getRelation());
        setResult(RESULT_OK, intent);
        finish();
    }
}
