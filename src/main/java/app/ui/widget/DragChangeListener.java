package app.ui.widget;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.DragChangeStatusImageView;

import app.common.album.AsyncTask2;
import app.util.ToastUtils;

/**
 * reset() only shows the drag-and-drop tip toast. execute() does nothing.
 */
public class DragChangeListener extends AsyncTask2 {

    public DragChangeListener(final DragChangeStatusImageView view) {
    }

    @Override
    public void reset() {
        ToastUtils.showToastResource(R.string.drag_drop_tips);
    }

    @Override
    public void execute() {
    }
}
