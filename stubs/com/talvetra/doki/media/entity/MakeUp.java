// Stand-in for the vendor beauty SDK's MakeUp: the makeup layers and their overall strength.
package com.talvetra.doki.media.entity;

import java.util.ArrayList;
import java.util.List;

public class MakeUp {
    public List<MakeupLayer> layersList = new ArrayList<>();
    public float value;

    public List<MakeupLayer> getLayersList() {
        return layersList;
    }

    public float getValue() {
        return value;
    }
}
