/*
 * A horizontal row of share targets built from a list of ShareBean entries. setItems clears the
 * row and inflates one item layout per entry. It fills in the icon, the optional badge and the
 * title, applies the entry's alpha, and adds the item with weight 1. Clicking an item hides its
 * badge before passing the click to the entry's own listener.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelrotia.pott.R;

import app.util.ScreenUtils;

import java.util.List;

public class ShareView extends LinearLayout {
    
    public ShareView(Context context) {
        super(context);
    }
    
    public ShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Disables child clipping so item content can draw past the item bounds; only this
        // constructor does it.
        setClipChildren(false);
    }
    
    
    /**
     * Replaces any previous items. An empty list leaves the row empty, and a null list throws when
     * iterated.
     */
    public void setItems(List<ShareBean> shares) {
        removeAllViews();
        for (ShareBean share : shares) {
            View itemView = ScreenUtils.getLayoutView(R.layout.item_share);
            // The badge is hidden on every click, so it works as a one-time marker until setItems
            // rebuilds the row.
            itemView.setOnClickListener(v -> {
                View tipId = itemView.findViewById(R.id.tip);
                tipId.setVisibility(GONE);
                // onClickListener must be non-null; it is called after the badge is hidden.
                share.onClickListener.onClick(v);
                
            });
            
            ((ImageView) itemView.findViewById(R.id.img_type)).setImageResource(share.resId);
            
            // -1 means no badge; only the constructor that takes tipId can set another value.
            if (share.tipId != -1) {
                itemView.findViewById(R.id.tip).setVisibility(VISIBLE);
                ((ImageView) itemView.findViewById(R.id.tip)).setImageResource(share.tipId);
                
            } else {
                itemView.findViewById(R.id.tip).setVisibility(GONE);
            }
            
            ((ImageView) itemView.findViewById(R.id.img_type)).setImageResource(share.resId);
            ((TextView) itemView.findViewById(R.id.txt_type)).setText(share.title);
            
            // With weight 1 on every item, the row's space is split evenly.
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            
            params.weight = 1;
            
            // -1 means no alpha was given, and the item is drawn fully opaque; for example, an
            // alpha of 0.4 draws the item at 40% opacity.
            if (share.alpha != -1) {
                itemView.setAlpha(share.alpha);
            } else {
                itemView.setAlpha(1);
            }
            
            addView(itemView, params);
        }
        
    }
    
    
    /**
     * Describes one share target. One constructor sets a badge and leaves alpha at -1; the other
     * sets alpha and leaves tipId at -1.
     */
    public static class ShareBean {
        
        /**
         * Drawable resource id for the item's icon.
         */
        public int resId;
        public String title;
        public View.OnClickListener onClickListener;
        
        public float alpha = -1;
        
        public int tipId = -1;
        
        
        public ShareBean(int resId, int tipId, String title, View.OnClickListener onClickListener) {
            this.resId = resId;
            this.title = title;
            this.tipId = tipId;
            this.onClickListener = onClickListener;
        }
        
        
        public ShareBean(int resId, String title, float alpha, View.OnClickListener onClickListener) {
            this.resId = resId;
            this.title = title;
            this.onClickListener = onClickListener;
            this.alpha = alpha;
        }
        
        @Override
        public String toString() {
            return "ShareView.ShareBean(resId=" + this.resId + ", title=" + this.title + ", onClickListener=" + this.onClickListener + ", alpha=" + this.alpha + ", tipId=" + this.tipId + ")";
        }
    }
}
