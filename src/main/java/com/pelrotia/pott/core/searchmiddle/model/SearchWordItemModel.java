/*
 * One cell of the hot-word or hot-city grid. It shows the HotWord's name. On tap, it sends the
 * goto keyword to the owning SearchMiddlePresenterImpl through hotItemClick when the action is
 * "goto_search". Taps with any other action do nothing.
 */
package com.pelrotia.pott.core.searchmiddle.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchmiddle.SearchMiddlePresenterImpl;
import com.pelrotia.pott.core.searchmiddle.entity.HotWordBean;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class SearchWordItemModel extends PresenterAdapter {

    public HotWordBean.HotWord word;

    public SearchWordItemModel(@NonNull HotWordBean.HotWord word) {
        this.word = word;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        super.bindData(holder);
        holder.tvContent.setText(word.name);
        holder.tvContent.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // equals is called on action, so gotoBean and action must be non-null for every tapped
            // word, and prm must be present whenever the action is "goto_search".
            if(word.gotoBean.action.equals("goto_search")){
                String keyword =word.gotoBean.prm.keyword;
                ((SearchMiddlePresenterImpl) presenter).hotItemClick(keyword);
            }
        });

    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_hot_address;
    }

    /**
     * Holder whose field ButterKnife.bind fills through
     * SearchWordItemModel$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tv_content)
        public TextView tvContent;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
