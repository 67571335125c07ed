/*
 * Binds ten views from the chat page layout into fields of the chat page activity, and later
 * clears them. The constructor looks up each id under the given root view and casts it to its
 * field's type. Through ButterKnife's Utils.findRequiredViewAsType, a missing view or a view of
 * the wrong type throws, and the message carries the quoted field name. unbind nulls the same ten
 * fields and the stored target, so the binding can be cleared only once.
 */
package com.pelrotia.pott.core.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.KeyboardWithEmojiPanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class IMChatPageActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value marks the binding as already
     * cleared.
     */
    public IMChatPageActivity target;

    /**
     * Must run on the main thread; view is the root that every id is searched under, so all ten
     * ids must exist in that layout.
     */
    @UiThread
    public IMChatPageActivity_ViewBinding(IMChatPageActivity activity, View view) {
        this.target = activity;
        activity.keyboard = Utils.findRequiredViewAsType(view, R.id.rl_keyboard, "field 'keyboard'", KeyboardWithEmojiPanelLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerView'", LoadMoreRecyclerView.class);
        activity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.sw_layout, "field 'swipeRefreshLayout'", VpSwipeRefreshLayout.class);
        activity.layoutAudioChart = Utils.findRequiredViewAsType(view, R.id.layout_audio_chart, "field 'layoutAudioChart'", RelativeLayout.class);
        activity.textAudioRecordTime = Utils.findRequiredViewAsType(view, R.id.text_audio_record_time, "field 'textAudioRecordTime'", TextView.class);
        activity.imageChatMore = Utils.findRequiredViewAsType(view, R.id.image_chat_more, "field 'imageChatMore'", ImageView.class);
        activity.textCancelTip = Utils.findRequiredViewAsType(view, R.id.text_cancel_tip, "field 'textCancelTip'", TextView.class);
        activity.textChatAudioGuide = Utils.findRequiredViewAsType(view, R.id.text_chat_audio_guide, "field 'textChatAudioGuide'", TextView.class);
        activity.textHasNewMsgButton = Utils.findRequiredViewAsType(view, R.id.text_has_new_msg_button, "field 'textHasNewMsgButton'", TextView.class);
        activity.textUnreadCountMsgButton = Utils.findRequiredViewAsType(view, R.id.text_unread_count_msg_button, "field 'textUnreadCountMsgButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared, so
        // a repeated call finds null and fails.
        IMChatPageActivity activity = this.target;
        if (activity != null) {
            this.target = null;
            activity.keyboard = null;
            activity.recyclerView = null;
            activity.swipeRefreshLayout = null;
            activity.layoutAudioChart = null;
            activity.textAudioRecordTime = null;
            activity.imageChatMore = null;
            activity.textCancelTip = null;
            activity.textChatAudioGuide = null;
            activity.textHasNewMsgButton = null;
            activity.textUnreadCountMsgButton = null;
            return;
        }
        // Reached only on a second unbind, after the target was set to null by the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
