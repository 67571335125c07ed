/*
 * Parses drive this callback: the model, image URLs and view holder are fixed when it is built,
 * and onComplete runs after the animation has been parsed. It empties the model's avatar list,
 * asks the model to load the images, and only inside that load's callback builds the drawable and
 * starts it on the holder's image view.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.ItemFollowTopRecUserTipModel;

import java.util.List;

/**
 * Once the avatar animation is parsed, loads the recommended users' avatars into it (keys
 * avatar1, avatar2, ...) and plays it in the tip card.
 */
public class RecUserAvatarCallback implements SVGAParser.ParseCompletion {
    public final ItemFollowTopRecUserTipModel model;
    public final List<String> images;
    public final ItemFollowTopRecUserTipModel.ViewHolder holder;

    public RecUserAvatarCallback(ItemFollowTopRecUserTipModel model, List<String> images,
                                 ItemFollowTopRecUserTipModel.ViewHolder holder) {
        this.model = model;
        this.images = images;
        this.holder = holder;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The model's avatar list is emptied before every new load, so bitmaps from an earlier
        // bind are not kept alongside the new ones.
        model.avatarBitmaps.clear();
        model.loadAvatarBitmaps(images, bitmaps -> {
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                // Slot keys are one-based: the bitmap at index 0 fills avatar1, and index 2 fills
                // avatar3.
                dynamicEntity.setDynamicImage(bitmap, "avatar" + (i + 1));
            }
            holder.imageRecUserAvatar.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
            holder.imageRecUserAvatar.startAnimation();
        });
    }
}
