package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import java.util.List;

import app.filter.ui.ImageLoader;

/**
 * A group's avatar made of its members' round avatars: three in a triangle (TYPE_3) or four in a
 * two-by-two square (TYPE_4), each of the given size, overlapping slightly.
 */
public class GroupAvatarLayout extends FrameLayout {
    public enum AvatarType {
        TYPE_3, TYPE_4
    }

    public int borderColor = Color.WHITE;
    public int borderSize;

    public GroupAvatarLayout(Context context) {
        super(context);
    }

    public GroupAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
    }

    /** Shows the first three or four avatars; missing ones leave their slot empty. */
    public void setAvatars(AvatarType type, int size, List<String> avatars) {
        removeAllViews();
        int count = type == AvatarType.TYPE_4 ? 4 : 3;
        // Neighbours overlap by a tenth of the size.
        int step = size - size / 10;
        for (int i = 0; i < count; i++) {
            int left;
            int top;
            if (type == AvatarType.TYPE_4) {
                left = (i % 2) * step;
                top = (i / 2) * step;
            } else if (i == 0) {
                left = step / 2;
                top = 0;
            } else {
                left = (i - 1) * step;
                top = step;
            }
            CircleImageView imageView = new CircleImageView(getContext());
            imageView.setBorderColor(borderColor);
            imageView.setBorderWidth(borderSize);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = left;
            params.topMargin = top;
            addView(imageView, params);
            if (avatars != null && i < avatars.size()) {
                ImageLoader.load(imageView, avatars.get(i));
            }
        }
    }
}
