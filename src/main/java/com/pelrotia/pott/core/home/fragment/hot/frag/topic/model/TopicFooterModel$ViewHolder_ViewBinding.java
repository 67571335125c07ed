/*
 * Binds the footer row's ViewHolder. The constructor looks up the change-topic and search-topic
 * text views and the SVGA eye view by id and stores them on the holder. unbind nulls the same
 * three fields and may run only once per binding.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.topic.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;

public class TopicFooterModel$ViewHolder_ViewBinding implements Unbinder {
    public TopicFooterModel.ViewHolder holder;

    @UiThread
    public TopicFooterModel$ViewHolder_ViewBinding(TopicFooterModel.ViewHolder holder, View view) {
        this.holder = holder;

        holder.textChangeTopic = Utils.findRequiredViewAsType(view, R.id.text_change_topic, "field 'textChangeTopic'", TextView.class);
        holder.textSearchTopic = Utils.findRequiredViewAsType(view, R.id.text_search_topic, "field 'textSearchTopic'", TextView.class);
        holder.svgEye = Utils.findRequiredViewAsType(view, R.id.svg_eye, "field 'svgEye'", SVGAImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicFooterModel.ViewHolder holder = this.holder;
        // A second unbind finds the holder already null and throws instead of clearing nothing
        // again.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference before the fields marks this binding as spent, so the check above
        // catches any repeat call.
        this.holder = null;

        holder.textChangeTopic = null;
        holder.textSearchTopic = null;
        holder.svgEye = null;
    }
}
