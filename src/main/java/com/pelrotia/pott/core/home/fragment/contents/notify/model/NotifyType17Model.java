/*
 * Renders one notification row whose title joins the content, a bolded address and an inventory
 * title, above a horizontal strip of images that is rebuilt on each bind. bindData fills the
 * avatar and cover views and formats and colours the title. It then builds one click listener that
 * greys the title and routes to the entry's goto target. That one listener goes to every image
 * sub-item and is also set on the row, the image container and the strip, so a tap on any of them
 * opens the same target.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import androidx.core.content.ContextCompat;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.notify.holder.NotifyDetailItem;
import route.launch.LaunchMode;
import app.ui.widget.PaddingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.text.MessageFormat;
import java.util.List;
import route.launch.GotoRouter;

public class NotifyType17Model extends NotifyDetailItem {

    public NotifyType17Model(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    @Override
    public void bindData(@NonNull ItemHolder viewholder) {
        // The holder comes from getViewHolderCreator, so this cast holds for holders this item
        // created.
        ViewHolder holder = (ViewHolder) viewholder;
        ImageLoader.load(AppGlobals.context, listBean.getPicture(), holder.imageAvatar);
        // The fixed icon is set and made visible first. The cover is then loaded into the same
        // view.
        holder.imagePoint.setImageResource(R.mipmap.icon_notify_type_17);
        holder.imagePoint.setVisibility(View.VISIBLE);
        ImageLoader.load(holder.itemView.getContext(), listBean.getCover(), holder.imagePoint);
        // The span offsets below depend on this pattern: content, one space, then the address.
        // Changing the pattern means changing spanStart and spanEnd too. Content and address must
        // be non-null, since their lengths are read.
        String format = MessageFormat.format("{0} {1}，{2}", listBean.
                getContent(), listBean.getAddressName(), listBean.getInventoryTitle());
        SpannableString string = new SpannableString(format);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        // The bold span covers the separating space plus the address. For content "abc" and
        // address "Zoo" the text is "abc Zoo，…", so spanStart = 3 and spanEnd = 3 + 1 + 3 = 7.
        int spanStart = listBean.getContent().length();
        int spanEnd = listBean.getContent().length() + 1 + listBean.
                getAddressName().
                length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from turning bold.
        string.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(string);
        // Unread entries show black and read ones gray_hot. The listener below switches the title
        // to gray_hot on tap without changing listBean.
        holder.tvTitle.setTextColor(listBean.isUnread() ? AppGlobals.context.getResources().getColor(R.color.black) : AppGlobals.context.getResources().getColor(R.color.gray_hot));
        View.OnClickListener listener = v -> {
            VdsAgent.lambdaOnClick(v);
            holder.tvTitle.setTextColor(ContextCompat.getColor(AppGlobals.context, R.color.gray_hot));
            // Failures while building the JSON or starting the route are caught and printed, so
            // the click handler returns normally.
            try {
                GotoBean object = listBean.getGotoX();
                // With no goto target, a tap only greys the title.
                if (object != null) {
                    String gotoString = JsonUtils.toJson(object);
                    GotoRouter.start(gotoString, LaunchMode.ALWAYS_NOT);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        LoadMoreAdapter adapter = new LoadMoreAdapter<>();
        List<String> images = listBean.getImages();
        // Creates one sub-item per image URL, each sharing this item's presenter and the listener
        // above. An empty list leaves the strip empty.
        for (String image : images) {
            NotifyType17SubModel model = new NotifyType17SubModel(image, listener);
            model.presenter = presenter;
            adapter.addModel(model);
        }

        // Holders are reused, so the previous strip is removed before a fresh RecyclerView is
        // added. Without this, each rebind would stack another strip inside llPics.
        holder.llPics.removeAllViews();
        LoadMoreRecyclerView recyclerView = new LoadMoreRecyclerView(AppGlobals.context);
        recyclerView.addItemDecoration(new PaddingDecoration(0, 0, ScreenUtils.getDimenPixelSize(R.dimen.badge_list_margin_2), 0));
        // Horizontal and not reversed, so the images scroll sideways in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(AppGlobals.context, RecyclerView.HORIZONTAL, false));
        // LinearLayout.LayoutParams are used because the parent, llPics, is a LinearLayout. The
        // strip takes the full width and the height of its content.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.llPics.addView(recyclerView);
        recyclerView.setAdapter(adapter);

        NotifyTextBinder.bindTime(listBean, holder.tvMsg);

        // Setting the same listener on the row, the container and the strip sends taps there to
        // the same target as taps on the images.
        holder.itemView.setOnClickListener(listener);
        holder.llPics.setOnClickListener(listener);
        recyclerView.setOnClickListener(listener);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_type17;
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;

        @BindView(R.id.image_point)
        public ImageView imagePoint;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.ll_pics)
        public LinearLayout llPics;

        @BindView(R.id.tv_msg)
        public TextView tvMsg;


        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }


}
