/*
 * A PermissionTask whose reset() shows the drag-and-drop tip as a toast and whose execute() does
 * nothing.
 */
package app.ui.widget;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.DragChangeStatusImageView;

import app.common.album.PermissionTask;
import app.util.ToastUtils;

public class DragChangeListener extends PermissionTask {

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
