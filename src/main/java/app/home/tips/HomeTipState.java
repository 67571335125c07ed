/*
 * Static holder for a tip upload callback and two indices, both starting at -1.
 */
package app.home.tips;

import app.photo.upload.TagManager;

public class HomeTipState {

    public static TagManager.UploadItem tipCallback;
    public static int lastIndex = -1;
    public static int currentIndex = -1;

}
