// Stand-in for the mcamera SDK's preset (lookup-table) filter description (vendor SDK, not on Maven Central).
package com.dorviria.mcamera.filtermanager;

import java.util.ArrayList;
import java.util.List;

public class MMPresetFilter {
    public String name;
    public String tag;
    public String lookupUrl;
    public String manifestUrl;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    /** The preset's filter units: its lookup table, when it has one. */
    public List<String> getProcessUnits() {
        List<String> units = new ArrayList<>();
        if (lookupUrl != null) {
            units.add(lookupUrl);
        }
        return units;
    }
}
