// Stand-in for the mcamera SDK's preset (lookup-table) filter description (vendor SDK, not on Maven Central).
package com.dorviria.mcamera.filtermanager;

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
}
