// Stand-in for the vendor GPU image-processing library's multi-input filter: waits for every input, passes the first through.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * The library's multi-input filters sample all their input textures in one shader pass; here the
 * other inputs' ids are stored but never read.
 */
public class MultiInputFilter extends BasicFilter {
    protected final int numOfInputs;
    protected final int[] texture;
    protected final List<GLTextureOutputRenderer> filterLocations = new ArrayList<>();
    protected final List<GLTextureOutputRenderer> texturesReceived = new ArrayList<>();

    public MultiInputFilter(int numOfInputs) {
        this.numOfInputs = numOfInputs;
        this.texture = new int[numOfInputs];
    }

    public void registerFilterLocation(GLTextureOutputRenderer filter, int location) {
        while (filterLocations.size() <= location) {
            filterLocations.add(null);
        }
        filterLocations.set(location, filter);
    }

    public void registerFilterLocation(GLTextureOutputRenderer filter) {
        registerFilterLocation(filter, filterLocations.size());
    }

    public void clearRegisteredFilterLocations() {
        filterLocations.clear();
    }

    @Override
    public synchronized void newTextureReady(int tex, GLTextureOutputRenderer source, boolean newData) {
        int location = filterLocations.indexOf(source);
        if (location < 0) {
            location = 0;
        }
        if (location < numOfInputs) {
            texture[location] = tex;
        }
        if (!texturesReceived.contains(source)) {
            texturesReceived.add(source);
        }
        if (texturesReceived.size() >= Math.min(numOfInputs, Math.max(1, filterLocations.size()))) {
            texturesReceived.clear();
            super.newTextureReady(texture[0], source, newData);
        }
    }
}
