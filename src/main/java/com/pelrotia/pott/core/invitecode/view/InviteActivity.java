/*
 * initData asks the presenter for page 0, and the presenter answers through onInvite. onInvite
 * rebuilds the list of code rows from scratch. Each row shows a code and its status, plus two
 * share buttons. Each button loads an image as a bitmap with Glide and hands it to a WeChat share
 * target.
 */
package com.pelrotia.pott.core.invitecode.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.invitecode.entity.InviteEntity;
import com.pelrotia.pott.core.invitecode.presenter.InvitePresenterImpl;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.invite.InviteCallback;
import app.invite.share.ShareToWxSessionTarget;
import app.invite.share.ShareToWxTimelineTarget;

/**
 * The user's invite codes with their state; each code's card can be shared to a WeChat chat or
 * to the WeChat timeline.
 */
public class InviteActivity extends BaseCommonActivity<InvitePresenterImpl> implements InviteCallback {

    public TextView textShareTip;
    public LinearLayout layoutCodes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        textShareTip = findViewById(R.id.text_share_tip);
        layoutCodes = findViewById(R.id.layout_codes);
    }

    @Override
    public void initData() {
        // Only page 0 is requested here.
        presenter.getInvite(0);
    }

    @Override
    public void onInvite(InviteEntity entity) {
        textShareTip.setText(entity.getShareTip());
        // The rows are cleared first, so a repeated callback replaces the rows instead of adding
        // to them.
        layoutCodes.removeAllViews();
        // When the list is null, the share tip stays but no rows are shown.
        if (entity.getList() == null) {
            return;
        }
        for (InviteEntity.ListBean bean : entity.getList()) {
            View row = View.inflate(this, R.layout.item_invite_code, null);
            ((TextView) row.findViewById(R.id.text_code)).setText(bean.getCode());
            ((TextView) row.findViewById(R.id.text_status)).setText(bean.getStatus());
            // A chat share loads getUrl, while a timeline share loads getUrlOut. Glide.with(this)
            // ties each load to this activity's lifecycle.
            row.findViewById(R.id.text_share_session).setOnClickListener(
                    v -> Glide.with(this).asBitmap().load(bean.getUrl()).into(new ShareToWxSessionTarget(this)));
            row.findViewById(R.id.text_share_timeline).setOnClickListener(
                    v -> Glide.with(this).asBitmap().load(bean.getUrlOut()).into(new ShareToWxTimelineTarget(this)));
            layoutCodes.addView(row);
        }
    }
}
