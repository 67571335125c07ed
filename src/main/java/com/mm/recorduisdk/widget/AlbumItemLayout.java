/*
 * One album grid cell that inflates its inner layout, keeps its child views and shows or hides
 * them from a packed flag int and a duration string. Both setFlags and setDuration change
 * videoShadow, so the later call decides its visibility: setFlags with a mode other than 2 hides
 * it even after setDuration showed it. Every visibility change is followed by a matching VdsAgent
 * call with the same view and value.
 */
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.R;

import app.image.load.request.ImageOptions;
import app.filter.ui.ImageLoader;
import app.common.album.StringUtils;
import app.startup.helper.AppContext;

public class AlbumItemLayout extends RatioFrameLayout {
    public ImageView imageView;
    public View imageShadow;
    public View videoShadow;
    public SelectView selectView;
    public View gifView;
    public TextView durationView;
    public View editView;

    public AlbumItemLayout(Context context) {
        this(context, null);
    }

    public AlbumItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view attaches the children, which is why the findViewById lookups
        // below must come after it.
        inflate(context, R.layout.item_layout_multimedia_inner, this);

        imageView = findViewById(R.id.iv_item_image);

        imageShadow = findViewById(R.id.v_item_shadow);
        videoShadow = findViewById(R.id.v_video_shadow);
        selectView = findViewById(R.id.iv_item_select);
        gifView = findViewById(R.id.tv_item_gif);
        durationView = findViewById(R.id.tv_item_duration);
        editView = findViewById(R.id.iv_item_edit);
    }

    public void loadImage(String url, int width, int height)
    {
        ImageLoader loader = ImageLoader.load(url);
        ImageOptions options = new ImageOptions().withDefaults();
        loader.into(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setDuration(final String duration) {
        durationView.setText(duration);
        // A non-empty duration gets a play icon on the left of the text and shows the video
        // shadow; an empty one clears the icon and hides the shadow.
        if (!StringUtils.isEmpty(duration)) {
            Drawable drawable = AppCompatResources.getDrawable(AppContext.context, R.drawable.ic_album_play);
            durationView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            videoShadow.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(videoShadow, View.VISIBLE);
        }else{
            durationView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            videoShadow.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoShadow, View.GONE);
        }
    }

    public void setTextNumber(String text) {
        selectView.setText(text);
    }

    /**
     * Keeps the last value passed to setFlags, including bits the method does not read.
     */
    public int flags;

    // bits 0-1: display mode, bits 2-3: content type, bits 4-6: selection state, bits 9-10: edit state
    public void setFlags(int flags) {
        this.flags = flags;
        // Only mode 2 shows the duration and hides the image shadow; modes 0, 1 and 3 hide the
        // duration and the video shadow and show the image shadow.
        int op = flags & 0x3;
        if (op != 2) {
            videoShadow.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoShadow, View.GONE);
            durationView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(durationView, View.GONE);
            imageShadow.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(imageShadow, View.VISIBLE);
        } else {
            durationView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(durationView, View.VISIBLE);
            imageShadow.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(imageShadow, View.GONE);
        }

        // The GIF badge shows only when the mode is not 2 and the content bits equal 4: flags 0x05
        // gives mode 1 and content 4, so it shows, while 0x06 has mode 2 and hides it.
        int content = flags & 0xc;
        if (op == 2) {
            gifView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(gifView, View.GONE);
        } else if (content == 4) {
            gifView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(gifView, View.VISIBLE);
        } else {
            gifView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(gifView, View.GONE);
        }

        // 16 hides the selector, 32 shows it selected, and any other value (0, 48, 64 and so on)
        // shows it unselected.
        int select = flags & 0x70;
        switch (select) {
            case 16:
                selectView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(selectView, View.GONE);
                break;
            case 32:
                selectView.setSelected(true);
                selectView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(selectView, View.VISIBLE);
                break;
            default:
                selectView.setSelected(false);
                selectView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(selectView, View.VISIBLE);
                break;
        }

        // Only 1024 (bit 10 alone) hides the edit button; 0, 512 and 1536 all show it.
        int edit = flags & 0x600;
        if (edit != 1024) {
            editView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(editView, View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(editView, View.GONE);
        }
    }
}
