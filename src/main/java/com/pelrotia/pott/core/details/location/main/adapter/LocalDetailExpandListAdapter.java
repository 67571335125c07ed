/*
 * Adapts two lists of store introduction items to an expandable list, with the public groupItems
 * supplying the headers and childItems supplying the rows under each header. getGroupView and
 * getChildView both pick an item by position and pass it to createItemView, which chooses a layout
 * from the item's type code and fills it. Both lists must be assigned before the list view asks
 * for counts or views, because every method reads them directly.
 */
package com.pelrotia.pott.core.details.location.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.filter.ui.ImageLoader;

import java.util.List;

public class LocalDetailExpandListAdapter extends BaseExpandableListAdapter {
    public List<StoreDetailEntity.StoreIntroductionItem> groupItems;
    public List<StoreDetailEntity.StoreIntroductionItem> childItems;

    /**
     * Type 2 inflates the intro layout and shows the item's content, and type 3 inflates the feed
     * layout and fills its picture, circular avatar and nickname from the item's images object.
     * Any other type uses the plain item layout with the content text. Each view is inflated
     * without a parent, so every call builds a new view.
     */
    public View createItemView(Context context, int type, StoreDetailEntity.StoreIntroductionItem entity) {
        View rowView = null;
        switch (type) {
            case 2:
                LayoutInflater flater = LayoutInflater.from(context);
                rowView = flater.inflate(R.layout.expandable_list_intro_item, null);
                TextView tagTxt = (TextView) rowView.findViewById(R.id.text_item);
                tagTxt.setText(entity.getContent());

                break;
            case 3:
                LayoutInflater flater2 = LayoutInflater.from(context);
                rowView = flater2.inflate(R.layout.expandable_list_feed_item, null);
                ImageView feedImg = (ImageView) rowView.findViewById(R.id.feed_pic);
                CircleImageView avatarImg = rowView.findViewById(R.id.avatar);
                TextView nickname = (TextView) rowView.findViewById(R.id.text_item);
                // The feed picture is loaded with false and the avatar with true as the second
                // argument.
                ImageLoader.load(context, false, entity.getImages().getImage(), feedImg);
                ImageLoader.load(context, true, entity.getImages().getAvatar(), avatarImg);
                nickname.setText(entity.getImages().getNickName());

                break;
            default:
                flater = LayoutInflater.from(context);
                rowView = flater.inflate(R.layout.expandable_list_item, null);
                tagTxt = (TextView) rowView.findViewById(R.id.text_item);
                tagTxt.setText(entity.getContent());
                break;
        }
        return rowView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored here and in getChildrenCount, so every group expands to the
        // same childItems rows; with three children, group 0 and group 1 each show rows 0 to 2.
        return childItems.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds reporting false.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childItems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View rowView = null;
        if (rowView == null) {
            // The child is found by childPosition alone, and its type code decides which layout
            // createItemView builds.
            StoreDetailEntity.StoreIntroductionItem entity = childItems.get(childPosition);
            rowView = createItemView(parent.getContext(), entity.getType(), entity);
        }
        return rowView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View rowView = null;
        if (rowView == null) {
            // Headers go through the same type switch, so a group item of type 3 renders as a feed
            // row rather than a header.
            StoreDetailEntity.StoreIntroductionItem entity = groupItems.get(groupPosition);
            rowView = createItemView(parent.getContext(), entity.getType(), entity);
        }
        return rowView;
    }
}
