/*
 * Keeps an ordered list of exposure sources, used as a stack, and resolves which source a detail
 * model reports under. currentSource reads the top, or NONE when the list is empty. popSource
 * removes the top only when it matches the given source. The resolve methods prefer the model's
 * own source and fall back to the top.
 */
package app.update;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.common.model.BaseNewDetailModel;

import java.util.LinkedList;

/* Stack of exposure sources; the last entry is the current one */
public class SourceStack {

    public LinkedList<FeedExposureEntity.Source> sources = new LinkedList<>();

    /**
     * INSTANCE is created on first access to Holder. The class's own constructor is still public,
     * so further instances can be made elsewhere.
     */
    public static final class Holder {
        public static final SourceStack INSTANCE = new SourceStack();
    }

    public FeedExposureEntity.Source currentSource() {
        FeedExposureEntity.Source source = sources.peekLast();
        return source == null ? FeedExposureEntity.Source.NONE : source;
    }

    /**
     * The comparison is by reference. A pop for any other source, or on an empty list, changes
     * nothing.
     */
    public void popSource(FeedExposureEntity.Source source) {
        if (sources != null && sources.size() != 0) {
            FeedExposureEntity.Source last = sources.getLast();
            if (last == source) {
                sources.pollLast();
            }
        }
    }

    public FeedExposureEntity.Source resolveNewDetailSource(BaseNewDetailModel newDetailModel) {
        // Example: a null model, or one whose exposureSource is NONE, gets whatever currentSource
        // returns.
        if (newDetailModel != null && newDetailModel.exposureSource != FeedExposureEntity.Source.NONE) {
            return newDetailModel.exposureSource;
        } else {
            return currentSource();
        }
    }

    public FeedExposureEntity.Source resolveDetailSource(BaseDetailModel detailModel) {
        if (detailModel != null && detailModel.exposureSource != FeedExposureEntity.Source.NONE) {
            return detailModel.exposureSource;
        } else {
            return currentSource();
        }
    }

}
