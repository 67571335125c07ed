/*
 * Share-card model for the collect share type that fills a title, a subtitle and a rule text from
 * ShareData. bindData first fills the holder's views, then fills a second copy of the same layout
 * and appends it to the base card's container. Both copies go through bindTexts, so they show
 * identical text. No image loading is involved, so saveVideo returns true at once.
 */
package com.pelrotia.pott.core.share.label.type.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.share.card.BaseDialogCard;
import app.share.label.ShareData;
import app.share.label.handler.ShareType;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;

public class CollectShareDescModel extends BaseDialogCard {

    /**
     * Source for every string shown. It is read on each bindTexts call, so reassigning it affects
     * only later binds.
     */
    public ShareData shareData;

    public CollectShareDescModel(ShareData shareData) {
        this.shareData = shareData;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_card_collect_share_desc;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        bindTexts(viewHolder.textMainTitle, viewHolder.textSubDesc, viewHolder.textRuleDesc);

        // Second copy of the layout, separate from the holder's view. It gets the same texts and
        // is appended with containerParams.
        View view = ScreenUtils.getLayoutView(R.layout.layout_card_collect_share_desc);

        LargerSizeTextView textMainTitle = view.findViewById(R.id.text_main_title);
        TextView textSubDesc = view.findViewById(R.id.text_sub_desc);
        TextView textRuleDesc = view.findViewById(R.id.text_rule_desc);

        bindTexts(textMainTitle, textSubDesc, textRuleDesc);
        container.addView(view, containerParams);
    }

    public final void bindTexts(LargerSizeTextView textMainTitle, TextView textSubDesc, TextView textRuleDesc) {
        textMainTitle.setText(ShareType.COLLECT.getMainTitleText(shareData));

        // Only the subtitle goes through nullToEmptyString; the title and rule text are set
        // exactly as returned.
        textSubDesc.setText(CommonUtils.nullToEmptyString(ShareType.COLLECT.getSubDescText(shareData)));

        textRuleDesc.setText(ShareType.COLLECT.getMainDescText(shareData));
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Always true: nothing here loads asynchronously, and the callback is not kept.
        return true;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_main_title)
        public LargerSizeTextView textMainTitle;

        @BindView(R.id.text_sub_desc)
        public TextView textSubDesc;

        @BindView(R.id.text_rule_desc)
        public TextView textRuleDesc;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
