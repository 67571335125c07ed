/*
 * Binds a topic row's ViewHolder. The constructor finds the name, message and update text views,
 * the badge image and four background image views by id and stores them on the holder. unbind
 * clears all five fields and throws if called a second time.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.topic.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class TopicModel$ViewHolder_ViewBinding implements Unbinder {
    public TopicModel.ViewHolder holder;

    @UiThread
    public TopicModel$ViewHolder_ViewBinding(TopicModel.ViewHolder holder, View view) {
        this.holder = holder;

        holder.textTopicName = Utils.findRequiredViewAsType(view, R.id.text_topic_name, "field 'textTopicName'", TextView.class);
        holder.textTopicMsg = Utils.findRequiredViewAsType(view, R.id.text_topic_msg, "field 'textTopicMsg'", TextView.class);
        holder.textTopicUpdate = Utils.findRequiredViewAsType(view, R.id.text_topic_update, "field 'textTopicUpdate'", TextView.class);
        holder.imageTopicBadge = Utils.findRequiredViewAsType(view, R.id.image_topic_badge, "field 'imageTopicBadge'", ImageView.class);
        // Array order image_12, image_22, image_32, image_42 becomes indices 0–3, the same indices
        // TopicModel.bindData uses for image data and imageSizes. Each lookup is required and
        // throws if its view is absent, and arrayFilteringNull drops any null entry.
        holder.mImageBg = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(view, R.id.image_12, "field 'mImageBg'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.image_22, "field 'mImageBg'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.image_32, "field 'mImageBg'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.image_42, "field 'mImageBg'", ImageView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicModel.ViewHolder holder = this.holder;
        // The holder reference doubles as the "still bound" flag, so a repeated unbind fails here.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.textTopicName = null;
        holder.textTopicMsg = null;
        holder.textTopicUpdate = null;
        holder.imageTopicBadge = null;
        holder.mImageBg = null;
    }
}
