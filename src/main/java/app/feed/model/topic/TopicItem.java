/*
 * A list item for the topic entry in the photo selector. getLayoutRes names
 * item_photo_selector_topic, and getViewHolderCreator builds a TopicItemHolder for each inflated
 * row.
 */
package app.feed.model.topic;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.pelrotia.pott.R;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class TopicItem extends PresenterAdapter {

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // Expects the TopicItemHolder that getViewHolderCreator produces, and any other holder
        // type fails this cast.
        TopicItemHolder itemHolder = (TopicItemHolder) holder;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<TopicItemHolder> getViewHolderCreator() {
        return TopicItemHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_selector_topic;
    }

    @SuppressWarnings("CanBeFinal")
    public static class TopicItemHolder extends ItemHolder {

        public TopicItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
