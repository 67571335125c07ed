/*
 * Gson/Lombok data model for a collection response: a list of items, each carrying display fields
 * and an optional navigation target.
 */
package app.collection.model;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.GotoBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CollectionEntity implements Serializable {

    public List<CollectionItem> list;

    @Data
    public static class CollectionItem implements Serializable{
        public String lid;
        public String type;
        public String title;
        public List<String> images;
        public String desc;
        public boolean isOnline;
        public boolean isRead;
        public String time;
        /**
         * Because goto is a reserved word in Java, the JSON key "goto" is mapped here; Gson also
         * accepts "gotoBean" as an alternate key.
         */
        @SerializedName(value = "goto", alternate = "gotoBean")
        public GotoBean gotoBean;
    }
}
