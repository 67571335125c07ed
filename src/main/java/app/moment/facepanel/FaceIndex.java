/*
 * Builds two lookups over a face catalog: items grouped by category name, and items grouped by
 * face id. Each MomentFace of each non-null entry gets one FaceItem, stored in both maps, so the
 * same object is reachable from its category list and from its id list. MyFacesListener later adds
 * items through indexFace to keep the id map in step.
 */
package app.moment.facepanel;

import androidx.collection.ArrayMap;

import com.mm.recorduisdk.bean.MomentFace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.moment.facepanel.item.FaceItem;
import app.moment.model.FaceEntry;
import app.moment.model.FaceMaskData;

/**
 * 资源的索引
 */
public class FaceIndex {

    public Map<String, List<FaceItem>> facesByCategory = new ArrayMap<>();
    public Map<String, List<FaceItem>> facesById = new ArrayMap<>();
    /**
     * MyFacesListener casts a non-null value here to MomentFacePanelLayout.FaceAddListener, so
     * whatever is set must implement it.
     */
    public IndexHook loader;
    public FaceMaskData catalog;

    public FaceIndex(FaceMaskData model) {
        catalog = model;

        // A catalog with null faces leaves both maps empty; each non-null entry must have a
        // non-null faceList or the inner loop throws.
        List<FaceEntry> entries = catalog.faces;
        if (entries != null) {
            for (FaceEntry entry : entries) {
                if (entry == null) {
                    continue;
                }

                List<FaceItem> items = new ArrayList<>();
                for (MomentFace face : entry.faceList) {
                    FaceItem item = new FaceItem(face);
                    indexFace(item, face);
                    items.add(item);
                }
                // If two entries share a name, the later list replaces the earlier one here, while
                // facesById keeps the items of both.
                facesByCategory.put(entry.name, items);
            }
        }
    }

    public final void indexFace(FaceItem item, MomentFace face) {
        // Ids accumulate: a face listed in two categories ends up with a list of two items under
        // its id.
        List<FaceItem> items = facesById.get(face.getId());
        if (items == null) {
            items = new ArrayList<>();
            facesById.put(face.getId(), items);
        }
        items.add(item);
    }

    public List<FaceItem> getCategoryItems(String type) {
        return facesByCategory.get(type);
    }

    public List<FaceItem> getFaceGroup(MomentFace face) {
        return facesById.get(face.getId());
    }

    /**
     * Returns null for a null type or face or an unknown id; otherwise it returns the first item
     * indexed under the face's id.
     */
    public FaceItem findItem(String type, MomentFace face) {
        if (type == null || face == null) {
            return null;
        }

        List<FaceItem> items = facesById.get(face.getId());
        if (items == null) {
            return null;
        }

        for (FaceItem item : items) {
            if (face.getId().equals(item.face.getId())) {
                return item;
            }
        }
        return null;
    }

    public interface IndexHook {
    }
}
