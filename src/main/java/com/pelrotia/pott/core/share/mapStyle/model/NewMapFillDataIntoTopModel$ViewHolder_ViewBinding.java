/*
 * Binds the twelve views of NewMapFillDataIntoTopModel.ViewHolder and clears all of them on
 * unbind. They run from the avatar and nickname through the titles, the two counts, the first and
 * second name pairs, and the total distance. The holder's ButterKnife.bind call reaches this class
 * by name, so the field names here must match the holder's.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;

public class NewMapFillDataIntoTopModel$ViewHolder_ViewBinding implements Unbinder {
  public NewMapFillDataIntoTopModel.ViewHolder target;

  @UiThread
  public NewMapFillDataIntoTopModel$ViewHolder_ViewBinding(
      NewMapFillDataIntoTopModel.ViewHolder target, View source) {
    // Stored so that unbind clears this same holder.
    this.target = target;

    // Looked up as ImageView. The quoted field name is the one reported if the lookup or the cast
    // fails.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", LagerSizeTextView.class);
    target.textMainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'textMainTitle'", LagerSizeTextView.class);
    // Cast to plain TextView, so any TextView subclass in the layout passes here. The other text
    // fields require LagerSizeTextView.
    target.textSubTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'textSubTitle'", TextView.class);
    target.textPrefixDesc = Utils.findRequiredViewAsType(source, R.id.text_prefix_desc, "field 'textPrefixDesc'", LagerSizeTextView.class);
    target.textCountLeft = Utils.findRequiredViewAsType(source, R.id.text_count_left, "field 'textCountLeft'", LagerSizeTextView.class);
    target.textFirstChinaName = Utils.findRequiredViewAsType(source, R.id.text_first_china_name, "field 'textFirstChinaName'", LagerSizeTextView.class);
    target.textFirstEnglishName = Utils.findRequiredViewAsType(source, R.id.text_first_english_name, "field 'textFirstEnglishName'", LagerSizeTextView.class);
    target.textSecondChinaName = Utils.findRequiredViewAsType(source, R.id.text_second_china_name, "field 'textSecondChinaName'", LagerSizeTextView.class);
    target.textSecondEnglishName = Utils.findRequiredViewAsType(source, R.id.text_second_english_name, "field 'textSecondEnglishName'", LagerSizeTextView.class);
    target.textCountRight = Utils.findRequiredViewAsType(source, R.id.text_count_right, "field 'textCountRight'", LagerSizeTextView.class);
    target.textTotalDistance = Utils.findRequiredViewAsType(source, R.id.text_total_distance, "field 'textTotalDistance'", LagerSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMapFillDataIntoTopModel.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so the binding keeps no link to the holder after this
    // call.
    this.target = null;

    // Every field bound in the constructor is nulled here. A field added to one list must be added
    // to the other.
    target.imageUserAvatar = null;
    target.textNickName = null;
    target.textMainTitle = null;
    target.textSubTitle = null;
    target.textPrefixDesc = null;
    target.textCountLeft = null;
    target.textFirstChinaName = null;
    target.textFirstEnglishName = null;
    target.textSecondChinaName = null;
    target.textSecondEnglishName = null;
    target.textCountRight = null;
    target.textTotalDistance = null;
  }
}
