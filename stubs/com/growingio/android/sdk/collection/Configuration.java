// Stand-in for GrowingIO's analytics start-up configuration (analytics SDK, not on Maven Central).
package com.growingio.android.sdk.collection;

public class Configuration {
    public boolean trackAllFragments;
    public String channel;

    public Configuration trackAllFragments() {
        this.trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
