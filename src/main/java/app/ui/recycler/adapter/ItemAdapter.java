/*
 * Abstract adapter that reports an item count, creates holders and binds them by position, with
 * subclasses supplying all three. Calling notifyDataSetChanged forwards to every observer
 * registered on the public observable.
 */
package app.ui.recycler.adapter;

import android.database.DataSetObservable;
import android.view.ViewGroup;

/**
 * 项目适配器
 */
public abstract class ItemAdapter<VH extends ItemViewHolder> {

    /**
     * Shared adapter with zero items: its create returns null and its bind does nothing, so it
     * suits a list that should show nothing.
     */
    public static ItemAdapter<?> EMPTY = new ItemAdapter<ItemViewHolder>() {
        @Override
        public int getItemCount() {
            return 0;
        }

        @Override
        public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void bindViewHolder(ItemViewHolder holder, int position) {

        }
    };

    public final DataSetObservable observable = new DataSetObservable();

    /**
     * 获取项目数量
     */
    public abstract int getItemCount();

    /**
     * 创建{@link ItemViewHolder}
     */
    public abstract VH createViewHolder(ViewGroup parent, int viewType);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    /**
     * 绑定{@link ItemViewHolder}
     */
    public abstract void bindViewHolder(VH holder, int position);

}
