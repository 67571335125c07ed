/*
 * A ScrollView whose single child is a vertical LinearLayout that stacks share items. addModel
 * prepares each ShareModel and shows its holder view here. It also creates, on first use, a second
 * ShareScrollView whose container is 375 dp wide. moveModelsTo moves each model's root into a
 * target such as that one. whenAllReady waits until every model's checkReady is true, and
 * captureScreenshot renders this view to a bitmap scaled to 1031 px wide.
 */
package com.pelrotia.pott.framework.utils.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelrotia.pott.framework.Utils;

import app.ui.util.ViewBitmapUtils;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

import java.util.ArrayList;
import java.util.List;

public class ShareScrollView extends ScrollView {

    /**
     * Item views of models other than RouteShareMapModel, in add order.
     */
    public List<View> holderViews = new ArrayList<>();
    public List<ShareModel> models = new ArrayList<>();
    public LinearLayout container;
    /**
     * Off-screen view created by the first addModel; getRealScrollView returns null before that.
     */
    public ShareScrollView realScrollView;

    public ShareScrollView(Context context) {
        super(context);
        init();
    }

    public ShareScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShareScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @SuppressLint("WrongConstant")
    public void init(){
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundResource(R.drawable.ic_video_edit_special_filter);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(container, layoutParams);
    }

    public void addModel(ShareModel model){
        if (realScrollView == null){
            realScrollView = new ShareScrollView(getContext());
            final LinearLayout mLinearLayout = realScrollView.getMLinearLayout();
            // The cast works because init added the container with ScrollView layout params, which
            // are FrameLayout.LayoutParams.
            LayoutParams lp = (LayoutParams) mLinearLayout.getLayoutParams();
            lp.width = ScreenUtils.dp2px(375.0F);
            mLinearLayout.setLayoutParams(lp);
        }
        models.add(model);
        // prepare is called before model.viewHolder is read below, so the holder must be non-null
        // by then.
        model.prepare();
        if (model instanceof RouteShareMapModel){

        } else {
            holderViews.add(model.viewHolder.itemView);
        }
        container.addView(model.viewHolder.itemView);
    }

    public ShareScrollView moveModelsTo(ShareScrollView target) {
        for (ShareModel model : models) {
            // removeAllViews detaches every child of the old parent, not only this root, so roots
            // that share a parent are all removed here.
            if (model.root.getParent() != null) {
                ((ViewGroup) model.root.getParent()).removeAllViews();
            }
            target.getMLinearLayout().addView(model.root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        return target;
    }

    public LinearLayout getMLinearLayout(){
        return container;
    }

    public ShareScrollView getRealScrollView(){
        return realScrollView;
    }


    public void whenAllReady(Utils.Callback<Void> callback) {
        boolean rc = true;
        for (ShareModel model : models) {
            // A model that is not ready keeps this lambda. When it later fires, every model is
            // rechecked with a null callback, which leaves stored waiters unchanged, and callback
            // runs only once all of them report ready.
            boolean checked = model.checkReady((unused) -> {
                boolean r = true;
                for (ShareModel m : models) {
                    if (!m.checkReady(null)) {
                        r = false;
                        break;
                    }
                }
                if (r) {
                    callback.call(null);
                }
            });
            if (!checked) {
                rc = false;
            }
        }
        // If every model was ready at once, including when there are none, callback runs here
        // synchronously and no lambda is stored.
        if (rc) {
            callback.call(null);
        }
    }

    public void captureScreenshot(Utils.Callback<Bitmap> callback) {
        Bitmap bitmap = ViewBitmapUtils.viewToBitmap(this);
        // Example: a 1080 x 2400 capture scales by 1031 / 1080 ≈ 0.9546 to about 1031 x 2291.
        bitmap = scaleBitmap(bitmap, 1031);
        callback.call(bitmap);
    }

    public Bitmap scaleBitmap(Bitmap origin, int width) {
        int w = origin.getWidth();
        // The float cast comes before the division; integer division would give 0 for any source
        // wider than the target width.
        float scale = (float) width / w;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(origin, 0, 0, w, origin.getHeight(), matrix, true);
    }


}
