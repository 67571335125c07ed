/*
 * Base list item for notification rows. It records where the row was last touched and passes that
 * position, along with the row's view, notify id and type, to an optional long-click listener.
 */
package app.notify.holder;

import androidx.annotation.NonNull;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyClickData;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.presenter.NotifyPresenterImpl;
import com.pelrotia.pott.framework.Utils;

import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public abstract class NotifyClickItem<VH extends ItemHolder> extends PresenterAdapter<NotifyPresenterImpl, VH> {

    @NonNull
    public NotifyEntity.ListBean listBean;
    public Utils.Callback<NotifyClickData> longClickListener;
    public int touchX;
    public int touchY;

    public NotifyClickItem(@NonNull NotifyEntity.ListBean listBean) {
        this.listBean = listBean;
    }

    public void setLongClickListener(Utils.Callback<NotifyClickData> longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void bindData(@NonNull VH holder) {
        super.bindData(holder);
        // Built once per bind, so its position starts at the coordinates of the previous touch, or
        // 0 on a fresh item, until the touch listener updates it.
        NotifyClickData listData = new NotifyClickData(
                holder.itemView,
                listBean.getNotify_id(),
                listBean.getType() + "",
                touchX,
                touchY);

        holder.itemView.setOnTouchListener((v, event) -> {
            touchX = (int) event.getRawX();
            touchY = (int) event.getRawY();
            listData.setPositionX(touchX);
            listData.setPositionY(touchY);
            // Returning false leaves the touch unconsumed, so the view's own click and long-click
            // handling still run.
            return false;
        });

        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.call(listData);
            }
            // Returning false marks the long click as not consumed.
            return false;
        });
    }

}
