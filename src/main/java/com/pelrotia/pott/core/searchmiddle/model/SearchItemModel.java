/*
 * One row of the suggestion list. It shows a SearchItem's title with the first case-insensitive
 * match of the typed keyword drawn in black over the color_dddddd rest, plus its content line when
 * present. Tapping the row opens SearchAllActivity with no transition animation. The activity is
 * reached through the SearchMiddlePresenterImpl stored in presenter, so that field must be set
 * before any tap. The synthetic type -1 row is never highlighted, always shows its message line
 * and searches for the typed keyword itself.
 */
package com.pelrotia.pott.core.searchmiddle.model;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.SearchAllActivity;
import com.pelrotia.pott.core.searchmiddle.SearchMiddlePresenterImpl;
import com.pelrotia.pott.core.searchmiddle.entity.SearchMiddleModel;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.common.album.StringUtils;

public class SearchItemModel extends PresenterAdapter {

    public SearchMiddleModel.SearchItem item;
    public String keyword;

    public SearchItemModel(@NonNull SearchMiddleModel.SearchItem item, String keyword) {
        this.item = item;
        this.keyword = keyword;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        // Highlights only when the title contains the keyword, ignoring case. For title "Central
        // Park" and keyword "park", index is 8, so characters 8 to 12 turn black and the rest
        // stays color_dddddd. An empty keyword matches at 0 and gives an empty span.
        if(item.title.toLowerCase().contains(keyword.toLowerCase()) && item.type != -1){
            holder.tvAddress.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_dddddd));
            int index = item.title.toLowerCase().indexOf(keyword.toLowerCase());
            SpannableStringBuilder style = new SpannableStringBuilder(item.title);
            style.setSpan(new ForegroundColorSpan(Color.BLACK), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
            holder.tvAddress.setText(style);
        } else {
            // With no match, or for the type -1 row, the whole title is plain black.
            holder.tvAddress.setText(item.title);
            holder.tvAddress.setTextColor(Color.BLACK);
        }

        if(!StringUtils.isEmpty(item.content)){
            holder.tvMsg.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to VdsAgent.
            VdsAgent.onSetViewVisibility(holder.tvMsg, View.VISIBLE);
            holder.tvMsg.setText(item.content);
        } else {
            // The type -1 row shows tvMsg even without content; other rows without content hide
            // it.
            if (item.type == -1) {
                holder.tvMsg.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvMsg, View.VISIBLE);
            } else {
                holder.tvMsg.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tvMsg, View.GONE);
            }
        }

        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(((SearchMiddlePresenterImpl) presenter).getActivity(), SearchAllActivity.class);
            // Types 1, 3 and -1 send extra "type" as 1; any other type sends 2.
            if (item.type == 1 || item.type == 3 || item.type == -1) {
                intent.putExtra("type", 1);
            } else {
                intent.putExtra("type", 2);
            }
            // The -1 row searches for what was typed; other rows use their own title.
            if (item.type == -1) {
                intent.putExtra("title", keyword);
            } else {
                intent.putExtra("title", item.title);
            }
            ((SearchMiddlePresenterImpl) presenter).getActivity().startActivity(intent);
            ((SearchMiddlePresenterImpl) presenter).getActivity().overridePendingTransition(0, 0);
        });

    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_everything_address;
    }

    /**
     * Holder whose fields ButterKnife.bind fills through SearchItemModel$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tv_address)
        public TextView tvAddress;

        @BindView(R.id.tv_msg)
        public TextView tvMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
