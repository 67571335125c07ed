package app.recorder.util.selection;

import android.os.Parcelable;

import com.mm.recorduisdk.bean.FinishGotoInfo;

import java.util.ArrayList;

/**
 * What a media picker hands back: the chosen items under resultKey, their type ("IMAGE" or
 * "VIDEO"), whether they replace an earlier choice, and where to go when done.
 */
public class SelectionResult<T extends Parcelable> {
    public final ArrayList<T> results;
    public final String resultKey;
    public final String type;
    public final boolean overwrite;
    public final FinishGotoInfo finishInfo;

    public SelectionResult(ArrayList<T> results, String resultKey, String type, boolean overwrite, FinishGotoInfo finishInfo) {
        this.results = results;
        this.resultKey = resultKey;
        this.type = type;
        this.overwrite = overwrite;
        this.finishInfo = finishInfo;
    }

    public ArrayList<T> getResults() {
        return results;
    }

    public String getResultKey() {
        return resultKey;
    }

    public String getType() {
        return type;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public FinishGotoInfo getFinishInfo() {
        return finishInfo;
    }
}
