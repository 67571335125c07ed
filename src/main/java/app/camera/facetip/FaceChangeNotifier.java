/*
 * Process-wide Observable that tells registered observers which MomentFace finished downloading;
 * every caller shares the one instance held by the lazy holder class.
 */
package app.camera.facetip;

import com.mm.recorduisdk.bean.MomentFace;

import java.util.Observable;

public class FaceChangeNotifier extends Observable {



    public static FaceChangeNotifier getInstance() {
        return NotifierHolder.instance;
    }

    public void notifyFaceChanged(MomentFace face) {
        synchronized (this) {
            // notifyObservers does nothing unless the changed flag is set, and holding the lock
            // keeps each set-and-notify pair together.
            this.setChanged();
            this.notifyObservers(face);
        }
    }

    public static class NotifierHolder {
        public static final FaceChangeNotifier instance = new FaceChangeNotifier();
    }
}
