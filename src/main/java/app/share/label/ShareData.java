/*
 * Holds the inputs for collect, location and daily shares. Each constructor fills only the fields
 * of its case and leaves the rest null. The nested ShareParams carries ids, names and request JSON
 * for links and share icons. Only the collect constructor computes shareIMDesc, by handing the
 * finished object back to its ShareType.
 */
package app.share.label;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.share.common.entity.ShareDailyDataEntity;

import app.share.card.ShareAction;
import app.share.label.handler.ShareType;

public class ShareData extends ShareAction {

    public ShareType type;
    public CommonDataEntity commonData;
    public LabelEntity label;
    public ShareParams params;
    public ShareDailyDataEntity dailyData;
    public StoreDetailEntity store;

    /**
     * 收藏
     */
    public ShareData(ShareType type, CommonDataEntity commonData, LabelEntity label, ShareParams params) {
        this.type = type;
        this.commonData = commonData;
        this.label = label;
        this.params = params;
        // Runs last so getSubDescText sees label and commonData already set; params must be
        // non-null here.
        this.params.setShareIMDesc(type.getSubDescText(this));
    }

    /**
     * 地点
     */
    public ShareData(ShareType type, StoreDetailEntity store, CommonDataEntity commonData, ShareParams params) {
        // Location data leaves label and dailyData null, and shareIMDesc is not computed.
        this.type = type;
        this.params = params;
        this.commonData = commonData;
        this.store = store;
    }

    /**
     * Daily
     */
    public ShareData(ShareType type, ShareDailyDataEntity dailyData, ShareParams params) {
        // Daily data leaves commonData, label and store null.
        this.type = type;
        this.dailyData = dailyData;
        this.params = params;
    }

    public static class ShareParams {
        public ShareParams(String labelId, String name, String country, String requestJson) {
            this.labelId = labelId;
            this.name = name;
            this.country = country;
            this.requestJson = requestJson;
        }

        /**
         * The sid argument is stored in labelId; the sid field stays null until setSid is called.
         */
        public ShareParams(String sid, String sidJson) {
            this.labelId = sid;
            this.requestJson = sidJson;
        }

        public String labelId;
        public String name;
        public String country;
        public String requestJson;
        public String sid;
        public String shareIMDesc;

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setShareIMDesc(String shareIMDesc) {
            this.shareIMDesc = shareIMDesc;
        }

        /**
         * Lets equals refuse a match when a subclass overrides this to reject the other side.
         */
        public boolean canEqual(Object other) {
            return other instanceof ShareParams;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ShareParams)) {
                return false;
            }
            ShareParams other = (ShareParams) o;
            // Checking from the other object's side keeps equality symmetric when a subclass
            // overrides canEqual.
            if (!other.canEqual(this)) {
                return false;
            }
            // Each of the six fields is compared null-safely: two nulls match, null against a
            // value does not.
            if (labelId == null ? other.labelId != null : !labelId.equals(other.labelId)) {
                return false;
            }
            if (name == null ? other.name != null : !name.equals(other.name)) {
                return false;
            }
            if (country == null ? other.country != null : !country.equals(other.country)) {
                return false;
            }
            if (requestJson == null ? other.requestJson != null : !requestJson.equals(other.requestJson)) {
                return false;
            }
            if (sid == null ? other.sid != null : !sid.equals(other.sid)) {
                return false;
            }
            if (shareIMDesc == null ? other.shareIMDesc != null : !shareIMDesc.equals(other.shareIMDesc)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each field adds its hash, or 43 when null, and the running total is multiplied by 59
            // between fields; with all fields null it starts at 43 + 59 = 102, then 102 * 59 + 43
            // = 6061.
            int result = (labelId == null ? 43 : labelId.hashCode()) + 59;
            result = result * 59 + (name == null ? 43 : name.hashCode());
            result = result * 59 + (country == null ? 43 : country.hashCode());
            result = result * 59 + (requestJson == null ? 43 : requestJson.hashCode());
            result = result * 59 + (sid == null ? 43 : sid.hashCode());
            return result * 59 + (shareIMDesc != null ? shareIMDesc.hashCode() : 43);
        }

        @Override
        public String toString() {
            return "LabelShareData.Params(id=" + labelId + ", name=" + name + ", country=" + country
                    + ", requestJson=" + requestJson + ", sid=" + sid + ", shareIMDesc=" + shareIMDesc + ")";
        }
    }
}
