/*
 * ButterKnife Unbinder for RouteShareHeaderModel.ViewHolder. The constructor looks up five
 * required views by id (avatar, background, nickname text, parent layout and header image), each
 * failing if missing or of the wrong type. unbind nulls all five and its own holder reference.
 */
package com.pelrotia.pott.framework.utils.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class RouteShareHeaderModel$ViewHolder_ViewBinding implements Unbinder {

	public RouteShareHeaderModel.ViewHolder holder;

	@UiThread
	public RouteShareHeaderModel$ViewHolder_ViewBinding(RouteShareHeaderModel.ViewHolder viewHolder, View view) {
		this.holder = viewHolder;
		// The ids used here must stay the same as the @BindView ids in
		// RouteShareHeaderModel.ViewHolder, since both bind the same fields.
		viewHolder.imageAvatar = Utils.findRequiredViewAsType(view, R.id.fade, "field 'imageAvatar'", ImageView.class);
		viewHolder.imageBg = Utils.findRequiredViewAsType(view, R.id.filter_drawer_main_panel, "field 'imageBg'", ImageView.class);
		viewHolder.textNickName = Utils.findRequiredViewAsType(view, R.id.mtrl_child_content_container, "field 'textNickName'", MediumSizeTextView.class);
		viewHolder.parent = Utils.findRequiredViewAsType(view, R.id.parent, "field 'parent'", LinearLayout.class);
		viewHolder.imageHeader = Utils.findRequiredViewAsType(view, R.id.image_header, "field 'imageHeader'", ImageView.class);
	}

    @Override
    @CallSuper
	public void unbind() {
		RouteShareHeaderModel.ViewHolder viewHolder = this.holder;
		// Clearing holder first makes a second unbind call reach the IllegalStateException branch
		// instead of nulling the fields again.
		if (viewHolder != null) {
			this.holder = null;
			viewHolder.imageAvatar = null;
			viewHolder.imageBg = null;
			viewHolder.textNickName = null;
			viewHolder.parent = null;
            viewHolder.imageHeader = null;
		}else{
			throw new IllegalStateException("Bindings already cleared.");
		}
	}
}
