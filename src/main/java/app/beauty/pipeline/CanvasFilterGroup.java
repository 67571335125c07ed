/*
 * Frames pass straight through a pass-through source filter until the first canvas bitmap arrives.
 * That call rewires the group: the source then feeds a blend filter directly at input 0, and
 * through a Sobel edge filter and a CanvasOverlayFilter at input 1. The blend filter becomes the
 * group's only output. setCanvasBitmap rewires under the group lock and hands over the bitmap
 * under the overlay's lock; later calls only swap the bitmap.
 */
package app.beauty.pipeline;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.edge.SobelEdgeFilter;

public final class CanvasFilterGroup extends GroupFilter {
  public project.android.imageprocessing.filter.processing.EmptyFilter sourceFilter;
  public boolean canvasReady;
  public SobelEdgeFilter edgeFilter;
  public CanvasOverlayFilter canvasFilter;
  public project.android.imageprocessing.filter.blend.CanvasBlendFilter canvasOutput;

  public CanvasFilterGroup() {
    sourceFilter = new project.android.imageprocessing.filter.processing.EmptyFilter();
    // Before any bitmap, the source is both entry and exit, so its output goes straight to the
    // group's own targets.
    sourceFilter.addTarget(this);
    registerInitialFilter(sourceFilter);
    registerTerminalFilter(sourceFilter);
  }

  public void setCanvasBitmap(Bitmap bitmap) {
    synchronized (getLockObject()) {
      // Build the canvas branch lazily on the first bitmap.
      if (!canvasReady) {
        // The source is demoted from terminal to inner filter so that only the blend result leaves
        // the group.
        sourceFilter.removeTarget(this);
        removeTerminalFilter(sourceFilter);
        registerFilter(sourceFilter);
        canvasOutput = new project.android.imageprocessing.filter.blend.CanvasBlendFilter();
        canvasOutput.addTarget(this);
        edgeFilter = new SobelEdgeFilter(0.02f, 1.0f);
        canvasFilter = new CanvasOverlayFilter();
        sourceFilter.addTarget(canvasOutput);
        sourceFilter.addTarget(edgeFilter);
        edgeFilter.addTarget(canvasFilter);
        canvasFilter.addTarget(canvasOutput);

        // Slot 0 of the blend takes the unfiltered frame and slot 1 takes the overlay result,
        // which decides which input each sampler reads.
        canvasOutput.registerFilterLocation(sourceFilter, 0);
        canvasOutput.registerFilterLocation(canvasFilter, 1);

        canvasOutput.addTarget(this);

        registerTerminalFilter(canvasOutput);

        canvasReady = true;
      }
      // This runs on every call, so a later bitmap replaces the earlier one; textureDirty makes
      // the overlay upload it again on its next frame.
      CanvasOverlayFilter overlay = canvasFilter;
      synchronized (overlay.getLockObject()) {
        overlay.bitmap = bitmap;
        overlay.textureDirty = true;
      }
    }
  }

  /**
   * The branch fields stay null until the first setCanvasBitmap, hence the null checks.
   */
  @Override public void destroy() {
    super.destroy();
    if (canvasOutput != null) {
      canvasOutput.destroy();
    }
    if (edgeFilter != null) {
      edgeFilter.destroy();
    }
    if (canvasFilter != null) {
      canvasFilter.destroy();
    }
    if (sourceFilter != null) {
      sourceFilter.destroy();
    }
  }
}
