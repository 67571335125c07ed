package lib.app.core.base.home.fragment.map.card;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.util.DrawableUtils;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;
import app.recycler.AdapterItem;
import app.recycler.ItemHolder;
import route.launch.LaunchMode;
import route.launch.GotoRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of the map panel, made from one server card (cardInfo; null for header rows). A tap
 * opens the card's goto target; callback hears the id of a card the user deletes.
 */
public abstract class BaseMapCardModel extends AdapterItem {
    public MapCardDataEntity.CardInfoBean cardInfo;
    public Utils.Callback<String> callback;

    public BaseMapCardModel(MapCardDataEntity.CardInfoBean cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCancelCallback(Utils.Callback<String> callback) {
        this.callback = callback;
    }

    /**
     * The title the sticky panel header shows while this card is on top.
     */
    public String getTitle() {
        return cardInfo == null ? "" : cardInfo.getTitle();
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onClick(holder);
        });
    }

    public void onClick(@NonNull ItemHolder holder) {
        if (cardInfo == null || cardInfo.getGotoX() == null) {
            return;
        }
        GotoRouter.start(JsonUtils.toJson(cardInfo.getGotoX()), LaunchMode.ALWAYS_NOT);
    }

    /**
     * Check-in button frames built from its title (createAnimation / createButtonDrawable).
     */
    public AnimationDrawable animation;
    public AnimationDrawable buttonDrawable;

    /**
     * Steps of the card's progress bar; 0 when the card has none.
     */
    public int getTotalCount() {
        MapCardDataEntity.CardInfoBean.ProgressBar bar = cardInfo == null ? null : cardInfo.getProgressBar();
        return bar == null ? 0 : bar.getMax();
    }

    public int getCurrentCount() {
        MapCardDataEntity.CardInfoBean.ProgressBar bar = cardInfo == null ? null : cardInfo.getProgressBar();
        return bar == null ? 0 : bar.getCurrent();
    }

    public int getMaxProgress() {
        return getTotalCount();
    }

    public int getProgress() {
        return getCurrentCount();
    }

    /**
     * One segment a step, the done ones filled: the progress row of cards with few steps.
     */
    public List<View> getProgressViews() {
        List<View> views = new ArrayList<>();
        int total = getTotalCount();
        int current = getCurrentCount();
        for (int i = 0; i < total; i++) {
            View view = new View(AppGlobals.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(24f), ScreenUtils.dpToPx(4f));
            params.rightMargin = ScreenUtils.dpToPx(4f);
            view.setLayoutParams(params);
            view.setBackground(DrawableUtils.createBackground(i < current ? "#FFD200" : "#33000000", "", 0, ScreenUtils.dpToPx(2f)));
            views.add(view);
        }
        return views;
    }

    /**
     * The check-in button as a pulsing drawable that shows the title.
     */
    public AnimationDrawable createAnimation(String title) {
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.addFrame(new ButtonFrame(title, 255), 600);
        drawable.addFrame(new ButtonFrame(title, 160), 600);
        drawable.setOneShot(false);
        return drawable;
    }

    public AnimationDrawable createButtonDrawable(String title) {
        return createAnimation(title);
    }

    /**
     * Play state of the map (0 playing, 1 paused) handed to cards with moving parts.
     */
    public void onPlayState(int state) {
    }

    public void setEarthState(int type) {
    }

    /**
     * The date the panel's title row shows above this card; empty for cards without one.
     */
    public String getDateText() {
        return "";
    }

    /**
     * A rounded black button with the title in white; alpha sets how strong it shows.
     */
    public static class ButtonFrame extends Drawable {
        private final String title;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int alpha;

        public ButtonFrame(String title, int alpha) {
            this.title = title == null ? "" : title;
            this.alpha = alpha;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            float radius = bounds.height() / 2f;
            paint.setColor(Color.BLACK);
            paint.setAlpha(alpha);
            canvas.drawRoundRect(new RectF(bounds), radius, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            paint.setTextSize(bounds.height() * 0.4f);
            paint.setTextAlign(Paint.Align.CENTER);
            float y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(title, bounds.exactCenterX(), y, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return ScreenUtils.dpToPx(120f);
        }

        @Override
        public int getIntrinsicHeight() {
            return ScreenUtils.dpToPx(40f);
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
