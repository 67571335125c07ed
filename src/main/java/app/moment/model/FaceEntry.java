/*
 * Groups a list of MomentFace items under a name and a url string, all held in public mutable
 * fields.
 */
package app.moment.model;

import com.mm.recorduisdk.bean.MomentFace;

import java.util.List;

public class FaceEntry {
    public List<MomentFace> faceList;
    public String name;
    public String url;
}
