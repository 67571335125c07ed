/*
 * Gives every category tab a 19dp right margin except the last, which gets no horizontal margins.
 */
package app.moment.facepanel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.moment.MomentFacePanelLayout;

import app.face.util.RecorderUtils;

/**
 * 最后一项顶住右边屏幕
 */
public class LastItemDecoration extends RecyclerView.ItemDecoration {
    public final MomentFacePanelLayout panel;

    public LastItemDecoration(MomentFacePanelLayout view) {
        this.panel = view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        // The count comes from the panel's categories list. With null categories it is 0, so only
        // a view whose adapter position is RecyclerView.NO_POSITION (-1) takes the zero-margin
        // branch.
        int count = this.panel.categories != null ? this.panel.categories.size() : 0;

        if (position != count - 1) {
            outRect.right = RecorderUtils.dipToPx(19.0F);
            outRect.left = 0;
        } else {
            outRect.right = RecorderUtils.dipToPx(0.0F);
            outRect.left = RecorderUtils.dipToPx(0.0F);
        }
    }
}
