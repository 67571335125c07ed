/*
 * Maintains the user's own faces category, "my_cate_id", in a loaded catalog. On the first load it
 * collects each face with a local file and orders them by positions saved in the my_faces_orders
 * properties file, with the rest after. It caps the list at 32, saves that order and builds a
 * FaceEntry; this cached entry is inserted at index 0 on every load. When a face changes,
 * onFaceUpdated moves it to the front, trims to 32 and saves the order again. If a FaceIndex is
 * given, it also adds a matching FaceItem to the panel's index and notifies the panel.
 */
package app.moment.facepanel;

import android.text.TextUtils;

import com.mm.recorduisdk.bean.MomentFace;
import com.mm.recorduisdk.moment.MomentFacePanelLayout;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import app.util.ParseUtils;
import app.face.util.RecorderUtils;
import app.camera.facetip.FaceFileUtils;
import app.ui.moment.facepanel.item.FaceItem;
import app.ui.moment.facepanel.order.FaceOrderStore;
import app.moment.model.FaceEntry;
import app.moment.model.FaceMaskData;
import app.common.album.StringUtils;

/**
 * 我的收藏
 */
public class MyFacesListener extends FaceListener {

    /**
     * Built once and then reused; later loads insert the same entry object, so list edits made in
     * onFaceUpdated carry over.
     */
    public FaceEntry myFacesCategory;

    @Override
    public <T extends FaceMaskData>
    void onModelLoaded(T model) {
        if (model == null) {
            return;
        }

        List<FaceEntry> entries = model.faces;
        if (entries != null && !entries.isEmpty()) {
            if (myFacesCategory == null) {
                Map<String, MomentFace> map = new HashMap<>();
                for (FaceEntry entry : entries) {
                    for (MomentFace face : entry.faceList) {
                        System.currentTimeMillis();
                        // Keeps the first face seen for each id, in catalog order, and skips faces
                        // without a local file.
                        if (face != null && RecorderUtils.hasFaceFile(face) && !map.containsKey(face.getId())) {
                            map.put(face.getId(), face);
                        }
                    }
                }

                FaceEntry facesCategory = new FaceEntry();
                facesCategory.name = "my_cate_id";

                List<MomentFace> faces = new LinkedList<>();
                List<String> orders;
                String[] orderStrings = null;

                System.currentTimeMillis();
                // With no local faces the category is still added, holding an empty list.
                if (!map.isEmpty()) {
                    Properties properties = new Properties();
                    try {
                        File orderFile = new File(FaceFileUtils.getFacesRootDir(), "my_faces_orders");
                        // Creating a missing file lets the first run load an empty property set;
                        // if any step throws, the catch below drops the saved order.
                        if (!orderFile.exists()) {
                            orderFile.createNewFile();
                        }

                        FileReader reader = new FileReader(orderFile);
                        try {
                            properties.load(reader);
                        } finally {
                            reader.close();
                        }
                        Set<String> orderKeySet = properties.stringPropertyNames();
                        // Each property maps a face id to a position; empty values and positions
                        // outside 0..size-1 are dropped, and unclaimed slots stay null. Example:
                        // a=1, b=0, c=5 give [b, a, null].
                        if (orderKeySet != null && !orderKeySet.isEmpty()) {
                            orderStrings = new String[orderKeySet.size()];
                            for (String key : orderKeySet) {
                                String value = properties.getProperty(key);
                                int orderIndex = -1;
                                if (!TextUtils.isEmpty(value)) {
                                    orderIndex = ParseUtils.parseInt(value);
                                }
                                if (orderIndex >= 0 && orderIndex < orderStrings.length) {
                                    orderStrings[orderIndex] = key;
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Any read or parse error falls back to the unordered id set.
                        orderStrings = null;
                    }

                    orders = new ArrayList<>(map.keySet());
                    if (orderStrings != null) {
                        // Saved ids that still exist come first in their saved order, and the rest
                        // follow. Example: saved [b, a, null] and local {a, c, d}: retainAll
                        // leaves [a], removeAll leaves [c, d], and the result is [a, c, d].
                        List<String> in = new ArrayList<>(Arrays.asList(orderStrings));
                        in.retainAll(orders);
                        orders.removeAll(in);
                        in.addAll(orders);
                        orders = in;
                    }

                    // The subList view keeps the first 32 ids, so the loop body runs at most once.
                    while (orders.size() > 32) {
                        orders = orders.subList(0, 32);
                    }

                    // The trimmed order, at most 32 ids, is passed to FaceOrderStore.
                    FaceOrderStore.save(orders);

                    faces = new ArrayList<>();
                    for (String id : orders) {
                        MomentFace face = map.get(id);
                        if (face != null) {
                            faces.add(face);
                        }
                    }

                }
                facesCategory.faceList = faces;
                myFacesCategory = facesCategory;
            }

            // The cached entry goes to index 0 on every load, so this category comes first in the
            // catalog.
            entries.add(0, myFacesCategory);
        }
    }

    @Override
    public void onFaceUpdated(MomentFace face, FaceIndex faceIndex) {
        super.onFaceUpdated(face, faceIndex);

        if (myFacesCategory == null) {
            return;
        }

        if (face == null) {
            return;
        }

        // Only faces with a local file enter the list.
        if (!RecorderUtils.hasFaceFile(face)) {
            return;
        }

        boolean reachLimit = false;
        List<MomentFace> faces = myFacesCategory.faceList;
        if (faces != null) {
            // Removing from the end lets index-based removal drop every copy of the id without
            // skipping elements.
            for (int i = faces.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(faces.get(i).getId(), face.getId())) {
                    faces.remove(i);
                }
            }
            // Trimming to 31 before the add keeps the list at 32; reachLimit records that an item
            // fell off, which picks the index update below.
            while (faces.size() >= 32) {
                faces.remove(faces.size() - 1);
                reachLimit = true;
            }
            faces.add(0, face);

            List<String> orders = new ArrayList<>();
            for (MomentFace fac : faces) {
                orders.add(fac.getId());
            }
            FaceOrderStore.save(orders);
        }

        // update
        if (faceIndex != null) {
            // The index and the panel receive a clone tagged with category my_cate_id.
            MomentFace f = face.clone();
            f.setCategoryId("my_cate_id");

            // exceeds limit? replace last
            if (reachLimit) {
                if (faceIndex.catalog == null || StringUtils.isEmpty("my_cate_id")) {
                    return;
                }

                // In this branch an empty or missing my_cate_id list stops the update.
                List<FaceItem> items = faceIndex.facesByCategory.get("my_cate_id");
                if (items == null || items.isEmpty()) {
                    return;
                }

                // Items are matched by resource id here, whereas the cached list above is matched
                // by face id; a match stops the update.
                for (FaceItem item : items) {
                    if (item.face.getResourceId().equals(f.getResourceId())) {
                        return;
                    }
                }

                FaceItem it = new FaceItem(f);

                // The dropped item is also removed from its id list in facesById, so the two maps
                // stay consistent.
                FaceItem jsMoment22 = items.remove(items.size() - 1);
                if (jsMoment22 == null) {
                    return;
                }
                MomentFace js = jsMoment22.face;
                List<FaceItem> itf = faceIndex.facesById.get(js.getId());

                if (itf != null) {
                    itf.remove(jsMoment22);
                }

                items.add(it);

                faceIndex.indexFace(it, f);

                if (faceIndex.loader != null) {
                    // The first catalog entry named my_cate_id is passed to the panel with the new
                    // item and the updated list.
                    for (FaceEntry entry : faceIndex.catalog.faces) {
                        if (entry.name.equals("my_cate_id")) {
                            ((MomentFacePanelLayout.FaceAddListener) faceIndex.loader).onFaceAdded(entry, f, it, items);
                            break;
                        }
                    }

                }
            } else {
                // Below the limit the item is only appended, and an empty list is accepted.
                if (faceIndex.catalog == null || StringUtils.isEmpty("my_cate_id")) {
                    return;
                }

                List<FaceItem> items = faceIndex.facesByCategory.get("my_cate_id");
                if (items == null) {
                    return;
                }

                for (FaceItem item : items) {
                    if (item.face.getResourceId().equals(f.getResourceId())) {
                        return;
                    }
                }

                FaceItem it = new FaceItem(f);
                items.add(it);

                faceIndex.indexFace(it, f);

                if (faceIndex.loader != null) {
                    for (FaceEntry facex : faceIndex.catalog.faces) {
                        if (facex.name.equals("my_cate_id")) {
                            ((MomentFacePanelLayout.FaceAddListener) faceIndex.loader).onFaceAdded(facex, f, it, items);
                            break;
                        }
                    }

                }
            }
        }
    }
}
