/*
 * Photo grid item that shows its selection order as a number, plus a select icon. bindData looks
 * up the icon and badge views, lets BasePhotoModel bind, then applies the bean's hasSelect state.
 * reLayout hides the badge before delegating. Each visibility change is mirrored to
 * VdsAgent.onSetViewVisibility with the same view and value.
 */
package app.photo.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.model.BasePhotoModel;

import app.pager.touch.PhotoSelectListener;

import java.util.Locale;

public class NumberedPhotoModel extends BasePhotoModel {

    public View badgeView;
    public View selectIcon;

    public NumberedPhotoModel(PhotoInfoBean bean, PhotoSelectListener listener, int textNum) {
        super(bean, listener, textNum);
        // num is the value later written into mTextNum.
        this.num = textNum;
    }

    @Override
    public void reLayout(ViewHolder holder) {
        badgeView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(badgeView, View.GONE);
        super.reLayout(holder);
    }

    @Override
    public void updateViewWithIsSelect(ViewHolder holder, boolean isSelect) {
        TextView textNum = holder.mTextNum;
        textNum.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(textNum, isSelect ? View.VISIBLE : View.GONE);
        // Written as a plain decimal, e.g. 3 shows 3, even when the view is hidden.
        holder.mTextNum.setText(String.format(Locale.CHINA, "%d", num));
        selectIcon.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(selectIcon, isSelect ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_numbered_photo;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // Looked up first, because updateViewWithIsSelect at the end dereferences selectIcon.
        selectIcon = holder.itemView.findViewById(R.id.v_select_icon);
        badgeView = holder.itemView.findViewById(R.id.v_badge);
        super.bindData(holder);
        updateViewWithIsSelect(holder, bean.hasSelect);
    }
}
