/*
 * Share-dialog header card showing a title and subtitle, with an optional icon and, when showTop
 * is set, left and right decorations and a spacer. bindHeader fills any inflated copy of the
 * layout from the fields. bindData applies it to the holder's view and to a fresh copy added to
 * container. When header is set and showTop is off, header decides both the layout and the
 * background colour.
 */
package app.share.route.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.share.route.entity.StyleRouteShareHeader;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ShareCustomTextView;

import app.share.card.BaseDialogCard;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;

public class RouteShareHeaderItem extends BaseDialogCard {

    public String title;
    public String subtitle;
    public boolean showTop;
    public StyleRouteShareHeader header;
    public boolean showIcon;

    public RouteShareHeaderItem(String title, String subtitle, boolean showIcon, boolean showTop) {
        this.title = title;
        this.subtitle = subtitle;
        this.showTop = showTop;
        this.showIcon = showIcon;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new HeaderItemHolder(view);
    }

    /**
     * Reads only the card's fields, so the on-screen view and the container copy always end up
     * with the same content.
     */
    public final void bindHeader(View itemView) {
        ShareCustomTextView tvTitle = itemView.findViewById(R.id.tv_title);
        ShareCustomTextView tvBottom = itemView.findViewById(R.id.tv_bottom);
        ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
        ImageView ivLeft = itemView.findViewById(R.id.iv_left);
        ImageView ivRight = itemView.findViewById(R.id.iv_right);
        Space space = itemView.findViewById(R.id.title_view);
        tvTitle.setText(title);
        tvBottom.setText(subtitle);
        ivIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        ivLeft.setVisibility(showTop ? View.VISIBLE : View.GONE);
        ivRight.setVisibility(showTop ? View.VISIBLE : View.GONE);
        int spaceVisibility = showTop ? View.VISIBLE : View.GONE;
        space.setVisibility(spaceVisibility);
        // Reports the spacer's visibility change to the GrowingIO tracking agent.
        VdsAgent.onSetViewVisibility(space, spaceVisibility);
        // The header's colour is used exactly when getLayoutRes picks the time layout (header set,
        // showTop off); every other case gets the common colour.
        itemView.setBackgroundResource((!showTop && header != null) ? header.getItemViewBgColorRes() : R.color.common_5B5B5B_FFFFFF);
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        HeaderItemHolder holder = (HeaderItemHolder) itemHolder;
        super.bindData(holder);
        bindHeader(holder.itemView);

        // Inflated from getLayoutRes() with no parent, so it takes its sizing from containerParams
        // when added.
        View real = View.inflate(AppGlobals.context, getLayoutRes(), null);
        bindHeader(real);
        container.addView(real, containerParams);

    }

    @Override
    public int getLayoutRes() {
        // The time layout is chosen only when a header style exists and the top decorations are
        // off.
        return (showTop || header == null) ? R.layout.layout_share_top_item : R.layout.layout_share_top_time_item;
    }

    @Override
    public boolean saveVideo(Utils.Callback onReady) {
        // Returns true at once because bindHeader starts no image loads, so the header is ready as
        // soon as it is bound.
        return true;
    }

    public static class HeaderItemHolder extends ItemHolder {
        public HeaderItemHolder(View itemView) {
            super(itemView);
        }
    }

}
