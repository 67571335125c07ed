/*
 * Stacks share cards vertically in a scrolling column and renders that column to a bitmap. addItem
 * records each card, initialises it and appends its item view to the inner LinearLayout.
 * moveItemsTo re-parents each card's container into another ShareScrollView. captureBitmap paints
 * a background, draws the column into a bitmap and rescales it to 1031 pixels wide. checkAllItems
 * polls each card's saveVideo result and can report through its callback more than once.
 */
package com.pelrotia.pott.core.share.common;

import app.ui.util.ViewBitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;

import app.share.card.BaseDialogCard;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareScrollView extends ScrollView {
    
    /**
     * Cards in insertion order; every constructor creates the list before setupLayout, so it is
     * never null here.
     */
    public List<BaseDialogCard> shareItems;
    /**
     * Created on the first addItem, with its inner column widened to 375 dp.
     */
    public ShareScrollView captureScrollView;
    public LinearLayout mLinearLayout;
    /**
     * Picks the background captureBitmap paints: black when true, the share background image when
     * false, which is the default.
     */
    public boolean removeBlackBorder;
    
    public ShareScrollView(Context context) {
        super(context);
        this.shareItems = new ArrayList();
        setupLayout();
    }
    
    /**
     * Every constructor calls this, and the column is the only child added, which suits
     * ScrollView's limit of one direct child.
     */
    public void setupLayout() {
        setVerticalScrollBarEnabled(false);
        this.mLinearLayout = new LinearLayout(getContext());
        this.mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(this.mLinearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
    
    public boolean isRemoveBlackBorder() {
        return this.removeBlackBorder;
    }
    
    public LinearLayout getMLinearLayout() {
        return this.mLinearLayout;
    }
    
    public void setRemoveBlackBorder(boolean removeBlackBorder) {
        this.removeBlackBorder = removeBlackBorder;
    }
    
    // Reports true once every item is done, false at the first item that is not
    public void checkAllItems(Utils.Callback<Boolean> callback) {
        boolean allDone;
        Iterator<BaseDialogCard> it = this.shareItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                allDone = true;
                break;
            } else if (!it.next().saveVideo(o -> {
                boolean itemsDone = true;
                
                // With no cards the listener reports true.
                if (shareItems.size() == 0) {
                    itemsDone = true;
                } else {
                    Iterator<BaseDialogCard> itemIterator = shareItems.iterator();
                    while (true) {
                        if (itemIterator.hasNext()) {
                            if (!itemIterator.next().saveVideo(null)) {
                                itemsDone = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (itemsDone) {
                    callback.call(true);
                }
            })) {
                // Example: with cards returning true and then false, the second stops the loop and
                // false is reported once; cards after it are never asked.
                callback.call(false);
                allDone = false;
                break;
            }
        }
        // Only reached as true when the loop ran past every card, including the empty-list case.
        if (allDone) {
            callback.call(true);
        }
    }
    
    public ShareScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.shareItems = new ArrayList();
        setupLayout();
    }
    
    public void addItem(BaseDialogCard baseDialogCard) {
        if (this.captureScrollView == null) {
            this.captureScrollView = new ShareScrollView(getContext());
            LinearLayout captureLayout = this.captureScrollView.getMLinearLayout();
            // This cast holds because setupLayout added the column with FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) captureLayout.getLayoutParams();
            layoutParams.width = ScreenUtils.dpToPx(375.0f);
            captureLayout.setLayoutParams(layoutParams);
        }
        this.shareItems.add(baseDialogCard);
        // initView is called before holder.itemView is read and appended to the column.
        baseDialogCard.initView();
        this.mLinearLayout.addView(baseDialogCard.holder.itemView);
    }
    
    public ShareScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.shareItems = new ArrayList();
        setupLayout();
    }
    
    public ShareScrollView moveItemsTo(ShareScrollView shareScrollView) {
        Iterator<BaseDialogCard> it = this.shareItems.iterator();
        while (it.hasNext()) {
            BaseDialogCard next = it.next();
            // A view that still has a parent cannot be added elsewhere, so the old parent is
            // emptied first; this also drops any siblings the container had there.
            if (next.container.getParent() != null) {
                ((ViewGroup) next.container.getParent()).removeAllViews();
            }
            // Moves container rather than holder.itemView and leaves both shareItems lists
            // unchanged; the destination is returned for chaining.
            shareScrollView.getMLinearLayout().addView(next.container, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        return shareScrollView;
    }
    
    public void captureBitmap(Utils.Callback<Bitmap> callback) {
        // The background is set before drawing so that it appears in the captured bitmap.
        this.mLinearLayout.setBackgroundResource(this.removeBlackBorder ? R.color.black : R.mipmap.icon_share_bg);
        // Example: a column 375 pixels wide is scaled by 1031/375, about 2.75, on both axes.
        callback.call(scaleBitmap(ViewBitmapUtils.viewToBitmap(this.mLinearLayout), 1031));
    }
    
    public Bitmap scaleBitmap(Bitmap bitmap, int targetWidth) {
        int width = bitmap.getWidth();
        // One factor is used for both axes, which keeps the aspect ratio: a 500x800 bitmap becomes
        // 1031 wide and about 1650 high.
        float scale = ((float) targetWidth) / ((float) width);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The true flag turns on filtering, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight(), matrix, true);
    }
}
