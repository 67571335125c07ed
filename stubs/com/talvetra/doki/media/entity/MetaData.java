// Stand-in for the vendor beauty SDK's makeup-layer metadata.
package com.talvetra.doki.media.entity;

import java.util.List;

public class MetaData {
    public String type;
    public List<String> resourceNames;
    public MakeParameters parameters;

    public String getType() {
        return type;
    }

    public List<String> getResourceNames() {
        return resourceNames;
    }

    public MakeParameters getParameters() {
        return parameters;
    }
}
