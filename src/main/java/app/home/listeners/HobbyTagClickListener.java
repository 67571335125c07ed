/*
 * Tag click handler for the hobby selection screen. It looks up the clicked tag view and the hobby
 * at the same position, then has the activity toggle that tag. The hobby list must line up index
 * for index with the tags in the layout.
 */
package app.home.listeners;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.pelrotia.pott.core.home.activity.entity.HobbyEntity;
import com.pelrotia.pott.core.home.activity.view.HobbySelectActivity;

import java.util.List;

public class HobbyTagClickListener extends HobbySelectActivity.EmptyTagClickListener {
    public final HobbySelectActivity activity;
    public final TagContainerLayout tagLayout;
    public final List hobbies;

    public HobbyTagClickListener(HobbySelectActivity activity, TagContainerLayout tagLayout, List hobbies) {
        this.activity = activity;
        this.tagLayout = tagLayout;
        this.hobbies = hobbies;
    }

    @Override
    public void onTagClick(int position, String text) {
        // Any failure, such as a position out of range or an element that is not hobby data, is
        // printed and the click is ignored.
        try {
            TagView tv = tagLayout.getTagView(position);
            HobbySelectActivity.toggleTagFor(activity, tv, (HobbyEntity.HobbyData) hobbies.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
