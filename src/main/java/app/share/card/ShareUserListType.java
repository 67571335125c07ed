/*
 * Gives Gson the element type when reading the cached share-user JSON.
 */
package app.share.card;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;

import java.util.List;

public class ShareUserListType extends TypeToken<List<ShareUserEntity>> {
    public ShareUserListType(ShareDialogHelper helper) {
    }
}
