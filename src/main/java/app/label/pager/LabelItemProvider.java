/*
 * Provides the layout and view holder for a topic-pager row whose only behaviour is a click that
 * posts a LabelPlaceholder on the default EventBus. bindData does nothing, so the row always shows
 * only its layout.
 */
package app.label.pager;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.location.label.LabelPlaceholder;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

import org.greenrobot.eventbus.EventBus;

public class LabelItemProvider extends PresenterAdapter {
    @Override
    public int getLayoutRes() {
        return R.layout.tag_pager_item_label;
    }

    @NonNull @Override public BaseAdapter.ViewHolderCreator<LabelItemHolder> getViewHolderCreator() {
        // The constructor reference builds one LabelItemHolder per created view. That holder binds
        // its ButterKnife fields and wires the click listener once.
        return LabelItemHolder::new;
    }

    public static class LabelItemHolder extends ItemHolder {
        public LabelItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // lambdaOnClick runs first so the analytics SDK records the tap. Then a new
            // LabelPlaceholder is handed to EventBus.getDefault().post.
            itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                EventBus.getDefault().post(new LabelPlaceholder());
            });
        }
    }

    @Override public void bindData(@NonNull ItemHolder holder) {

    }
}
