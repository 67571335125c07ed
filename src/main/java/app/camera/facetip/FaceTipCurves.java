/*
 * Lazily created singleton that holds two six-row tables of float pairs and two six-entry float
 * lists. Each is looked up by an index from getIndexes (0 to 5) and a type code. getCurve reads
 * the pair tables with type 1 or 2, and getValue reads the lists with type 3 or 4.
 */
package app.camera.facetip;

import java.util.Arrays;
import java.util.List;

public class FaceTipCurves {

    public static volatile FaceTipCurves instance;

    /**
     * This is double-checked locking: the volatile field lets the unlocked first check see a fully
     * built instance, and the second check stops two threads from both creating one.
     */
    public static FaceTipCurves getInstance() {
        if (instance == null) {
            synchronized (FaceTipCurves.class) {
                if (instance == null) {
                    instance = new FaceTipCurves();
                }
            }
        }
        return instance;
    }

    public float[][] frontCurve = {
            {0.00f, 0.10f},
            {0.15f, 0.10f},
            {0.25f, 0.15f},
            {0.35f, 0.25f},
            {0.45f, 0.35f},
            {0.85f, 0.80f},
    };

    public float[][] backCurve = {
            {0.00f, 0.00f},
            {0.15f, 0.15f},
            {0.30f, 0.30f},
            {0.45f, 0.45f},
            {0.60f, 0.60f},
            {0.80f, 0.80f},
    };

    public float[] frontValues = {0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.f};

    public float[] backValues = {0f, 0.3f, 0.5f, 0.6f, 0.8f, 1.f};

    public List getIndexes() {
        return Arrays.asList(0, 1, 2, 3, 4, 5);
    }

    public float[] getCurve(int index, int type) {
        float[][] curves = null;
        switch (type) {
            case 1:
                curves = frontCurve;
                break;
            case 2:
                curves = backCurve;
                break;
        }
        // Any type other than 1 or 2 leaves curves null, so this throws NullPointerException. An
        // index outside 0–5 throws ArrayIndexOutOfBoundsException. For example, getCurve(2, 1)
        // returns {0.25f, 0.15f}.
        return curves[index];
    }

    public float getValue(int index, int type) {
        float[] values = null;
        switch (type) {
            case 3:
                values = frontValues;
                break;
            case 4:
                values = backValues;
                break;
        }
        // The same rule applies with type codes 3 and 4: getValue(1, 4) returns 0.3f from
        // backValues.
        return values[index];
    }

}
