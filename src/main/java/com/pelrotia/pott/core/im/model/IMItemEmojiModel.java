/*
 * Shows one emoji cell in a recycler list, built from the emoji's drawable name. bindData looks up
 * a drawable by that name and displays it. A tap scans the emoji map for the key whose value
 * equals the name and posts that key on the default EventBus as an InsertEmojiKeyEvent. The nested
 * ViewHolder binds its ImageView through ButterKnife when getViewHolderCreator builds it.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.entity.event.InsertEmojiKeyEvent;

import app.im.chat.EmojiManager;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class IMItemEmojiModel extends AdapterItem {

    public String emojiName;

    public IMItemEmojiModel(String emojiName) {
        this.emojiName = emojiName;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.im_item_emoji;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        // getIdentifier returns 0 when no drawable has this name, so the image is then set from
        // resource id 0.
        int id2 = AppGlobals.application.getResources().getIdentifier(emojiName, "drawable", AppGlobals.getPackageName());
        holder.imageItemEmoji.setImageResource(id2);
        holder.itemView.setOnClickListener(v -> {
            EmojiManager emojiManager = EmojiManager.EmojiHolder.instance;
            // find the key whose value is this emoji's name
            Iterator<String> keys = emojiManager.getEmojiMap().keys();
            // Stays empty when no key maps to emojiName, and the event below is then posted with
            // the empty key. The scan is linear in the map size and stops at the first match.
            String key = "";
            while (keys.hasNext()) {
                String candidate = keys.next();
                if (emojiManager.getEmojiMap().optString(candidate).equals(emojiName)) {
                    key = candidate;
                    break;
                }
            }
            EventBus.getDefault().post(new InsertEmojiKeyEvent(key));
        });
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_item_emoji)
        public ImageView imageItemEmoji;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills imageItemEmoji, which bindData dereferences, so binding has to happen here in
            // the constructor.
            ButterKnife.bind(this, itemView);
        }

    }
}
