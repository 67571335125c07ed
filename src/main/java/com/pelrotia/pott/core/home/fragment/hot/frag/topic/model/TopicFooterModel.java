/*
 * Adapter item for the topic list footer. It supplies the footer layout and a ViewHolder whose
 * three views ButterKnife fills. On bind it wires the change-topic and search-topic text views to
 * the presenter: each click is first reported to VdsAgent, then forwarded to TopicPresenterImpl.
 * On unbind it runs the base unbind and then stops the eye SVGA animation held by the holder.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.topic.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.presenter.TopicPresenterImpl;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class TopicFooterModel extends PresenterAdapter {
    @Override
    public int getLayoutRes() {
        return R.layout.item_list_topic_foot;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;

        // Both listeners cast the presenter to TopicPresenterImpl when clicked, so this item must
        // only be given that presenter type, or the click throws ClassCastException.
        holder.textChangeTopic.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((TopicPresenterImpl) this.presenter).onTopicChangeClicked();
        });
        holder.textSearchTopic.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((TopicPresenterImpl) this.presenter).onTopicSearchClicked();
        });
    }

    @Override
    public void unbind(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        super.unbind(holder);
        // Runs after the base unbind so the SVGA animation on this holder's view is halted before
        // the holder is reused.
        holder.svgEye.stopAnimation();
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_change_topic)
        public TextView textChangeTopic;
        @BindView(R.id.text_search_topic)
        public TextView textSearchTopic;
        @BindView(R.id.svg_eye)
        public SVGAImageView svgEye;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView; they are non-null only after this
            // call and until the binding is unbound.
            ButterKnife.bind(this, itemView);
        }

    }
}
