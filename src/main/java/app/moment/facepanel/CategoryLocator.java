/*
 * Tells the face panel which category type is the user's own faces list, matched against the fixed
 * id "my_cate_id".
 */
package app.moment.facepanel;

import android.text.TextUtils;

import com.mm.recorduisdk.moment.MomentFacePanelLayout;

public class CategoryLocator implements MomentFacePanelLayout.CategoryChecker {
    public CategoryLocator(FacePanelController controller) {
    }

    public boolean isMyCategory(String type) {
        return TextUtils.equals("my_cate_id", type);
    }
}
