/*
 * Selects the controller's selectedFace, read when run rather than when posted, in its inflated
 * panel.
 */
package app.moment.facepanel;

public class SelectedFaceRunnable
        implements Runnable {
    public final FacePanelController controller;

    public SelectedFaceRunnable(FacePanelController faceMaskViewHolder) {
        this.controller = faceMaskViewHolder;
    }

    @Override
    public void run() {
        this.controller.panel.inflate().setSelectedItem(this.controller.selectedFace);
    }
}
