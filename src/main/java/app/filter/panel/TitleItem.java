/*
 * Binds a section title in the filter panel and animates its text colour: a title with an empty
 * key fades toward white, and others toward a darker colour. The animation is skipped when the
 * view already has the target colour. Clicks pass the item to the listener, and unbind resets the
 * colour so a recycled view starts from the darker colour.
 */
package app.filter.panel;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.utils.filter.Utils;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.CommonUtils;

public class TitleItem extends AbstractPresenterItem {
    public String text;
    public String key;
    /**
     * Computed once in the constructor; a null or empty key counts as empty.
     */
    public boolean keyEmpty;
    public Utils.Callback<TitleItem> listener;

    public TitleItem(String key, String text) {
        this.text = text;
        this.key = key;
        this.keyEmpty = TextUtils.isEmpty(key);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_filter_title_view;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<TitleViewHolder> getViewHolderCreator() {
        return TitleViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        TitleViewHolder holder = ((TitleViewHolder) baseHolder);
        holder.titleView.setText(text);
        int color = holder.titleView.getCurrentTextColor();
        // A keyed title that is currently white fades in 10 ms to the darker colour; an empty-key
        // title fades over 100 ms to white; a keyed title that is not white is set directly.
        if (!keyEmpty && color == CommonUtils.getColor(R.color.white)) {
            animateTextColor(holder.titleView, 10, R.color.white, R.color.color_68);
        } else if (keyEmpty) {
            animateTextColor(holder.titleView, 100, R.color.color_68, R.color.white);
        } else {
            holder.titleView.setTextColor(CommonUtils.getColor(R.color.color_68));
        }

        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listener != null) {
                listener.call(this);
            }
        });
    }

    @Override
    public void unbind(@NonNull ItemHolder baseHolder) {
        TitleViewHolder holder = ((TitleViewHolder) baseHolder);
        // Resets to the darker colour so the next bind's colour check starts from a known value.
        holder.titleView.setTextColor(CommonUtils.getColor(R.color.color_68));
    }

    public static class TitleViewHolder extends ItemHolder {
        public AppCompatTextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_filter_title);
        }
    }

    public final void animateTextColor(TextView tv, int duration, int beginColorRes, int endColorRes) {
        int beginColor = CommonUtils.getColor(beginColorRes);
        int endColor = CommonUtils.getColor(endColorRes);
        // Returning early avoids restarting from beginColor, which would flash the text when it
        // already has the end colour.
        if (tv.getCurrentTextColor() == endColor) {
            return;
        }
        // Drives the view's setTextColor(int) setter; ArgbEvaluator blends each colour channel,
        // where plain int interpolation of the packed values would pass through unrelated colours.
        ValueAnimator anim = ObjectAnimator.ofInt(tv, "textColor", beginColor, endColor);
        anim.setDuration(duration);
        anim.setEvaluator(new ArgbEvaluator());
        anim.start();
    }
}
