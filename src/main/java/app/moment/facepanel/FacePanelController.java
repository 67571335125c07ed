/*
 * Drives the lazily inflated face panel of the video recorder. It starts catalog loads through
 * AsyncLoader and pushes the result into the panel, or keeps it in model until inflation. It
 * preselects a face from selectedFace or the locator pair. Taps go through faceSelectListener to
 * FaceResourceManager; FaceEventListener and SelectListener then check that a result belongs to
 * the latest tap before stopping recording, applying the mask and calling callback, and otherwise
 * only refresh that face's row. Each listener holds the controller weakly and does nothing once it
 * is gone or destroyed.
 */
package app.moment.facepanel;

import android.view.View;
import android.view.ViewStub;

import com.mm.recorduisdk.bean.MomentFace;
import com.mm.recorduisdk.moment.MomentFacePanelLayout;
import com.mm.recorduisdk.recorder.view.VideoRecordFragment;
import com.dorviria.mcamera.mask.MaskModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.face.util.RecorderUtils;
import app.camera.facetip.FaceChangeNotifier;
import app.camera.facetip.FaceCheckCallback;
import app.camera.facetip.FaceCheckRequest;
import app.camera.facetip.FaceResourceManager;
import app.moment.model.FaceCallback;
import app.moment.model.FaceEntry;
import app.moment.model.FaceMaskData;
import app.moment.model.LazyView;
import app.moment.model.MaskApplyListener;
import app.moment.model.PathPair;
import app.ui.moment.model.lazy.LazyViewHolder;
import app.common.thread.AsyncExecutor;
import app.util.toast.ToastHelper;

public class FacePanelController extends LazyViewHolder<ViewStub>
        implements  FaceCallback {

    /**
     * Receives AsyncLoader results; it holds the controller weakly.
     */
    public LoadResultListener loadListener = new LoadResultListener(this);
    public AsyncLoader loader;

    public LazyView<MomentFacePanelLayout> panel;
    /**
     * Set only by a successful load; together with inflation it lets needsReload defer to the
     * panel's own selection.
     */
    public boolean dataReady;
    /**
     * Records an empty load that arrived before inflation, so onInflate shows the failure state
     * instead of the loading state.
     */
    public boolean pendingShow;

    /**
     * Catalog kept for a panel that was not yet inflated when loading finished; onInflate passes
     * it to setData.
     */
    public FaceMaskData model;
    public MaskCallback callback;
    /**
     * Pair passed to RecorderUtils.findFace to pick a face to preselect when selectedFace is null.
     */
    public PathPair locator;
    public MomentFace selectedFace;

    /**
     * Receives resource-check results for faces ensured by faceSelectListener; its selectedFace
     * marks the latest tap.
     */
    public FaceEventListener faceIndex = new FaceEventListener(this);
    /**
     * Receives mask-apply results from RecorderUtils.loadFaceAsync; its selectedFace marks the
     * face last sent there.
     */
    public SelectListener selectListener = new SelectListener(this);
    public PanelObserver panelObserver = new PanelObserver(this);

    public FacePanelController(ViewStub v) {
        super(v);
        panel = new LazyView<>(v);
        // inflate the panel
        panel.addOnInflateListener(new LazyView.OnInflateListener<MomentFacePanelLayout>() {
            @Override
            public void onInflate(MomentFacePanelLayout v) {
                panel.inflate().setOnFaceResourceSelectListener(faceSelectListener);
                // 初始化分类位置定位器
                panel.inflate().setLocateHelper(new CategoryLocator(FacePanelController.this));
                // 添加属性监听器
                panel.inflate().addFaceCallback(FacePanelController.this);
                // 设置分类数据
                if (model != null) {
                    panel.inflate().setData(model);

                    // A stored selectedFace takes priority over the locator, and either selection
                    // is posted after setData.
                    if (FacePanelController.this.selectedFace != null) {
                        AsyncExecutor.post(new SelectedFaceRunnable(FacePanelController.this));
                    } else if (FacePanelController.this.locator != null) {
                        // The lookup reads loader.model, so the loader must already hold the
                        // catalog.
                        List<FaceEntry> faces = FacePanelController.this.loader.model.faces;
                        PathPair locator = FacePanelController.this.locator;
                        final MomentFace face = RecorderUtils.findFace(faces, locator.first, locator.second);
                        if (face != null) {
                            AsyncExecutor.post(new SelectFaceRunnable(FacePanelController.this, face));
                        }
                    }
                } else {
                    // No model yet: pendingShow means the load already came back empty, otherwise
                    // it is still running.
                    if (pendingShow) {
                        panel.inflate().showLoadFailed();
                    } else {
                        panel.inflate().showLoading();
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // Face-change notifications reach the loader's listeners only while the panel is shown:
        // the observer is added here and removed in hide().
        FaceChangeNotifier.getInstance().addObserver(panelObserver);
    }

    @Override
    public void hide() {
        super.hide();

        FaceChangeNotifier.getInstance().deleteObserver(panelObserver);
    }

    /**
     * Returns false when a face is already chosen, either in selectedFace or, once data is in an
     * inflated panel, in the panel itself; otherwise true, including before inflation.
     */
    public final boolean needsReload() {
        if (selectedFace != null) {
            return false;
        }
        if (panel.isInflated() && dataReady) {
            if (panel.inflate().hasSelection()) {
                return false;
            }
        }
        return true;
    }

    /**
     * loader must be set before calling; the result arrives at loadListener, and a catalog already
     * cached by the loader is delivered without loading again.
     */
    public void reload() {
        if (panel.isInflated()) {
            panel.inflate().showLoading();
        }
        loader.load(loadListener);
    }

    public MomentFacePanelLayout.OnFaceSelectListener faceSelectListener = new MomentFacePanelLayout.OnFaceSelectListener() {
        @Override
        public void onFaceSelected(MomentFace face) {
            // The tap is recorded before the check starts, so results for any other face only
            // refresh that face's row.
            faceIndex.selectedFace = face;
            FaceResourceManager.getInstance().ensureFace(new FaceCheckRequest(face, faceIndex));
        }
    };

    public final void showInvalidToast() {
        ToastHelper.show("\u8d44\u6e90\u65e0\u6548\uff0c\u91cd\u65b0\u4e0b\u8f7d");
    }

    // ============================================================================================
    // utils
    public static void highlightFace(FacePanelController controller, MomentFace face) {
        if (controller.panel.isInflated()) {
            controller.panel.inflate().refreshFace(face);
        }
    }

    public static class LoadResultListener
            implements AsyncLoader.LoadCallback {

        public WeakReference<FacePanelController> controllerRef;

        public LoadResultListener(FacePanelController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        /**
         * With an inflated panel, data and selection go straight into it. Otherwise the catalog is
         * stored for onInflate, and when no face is chosen yet the locator face is still reported
         * as selected, so its resource check starts before the panel appears.
         */
        @Override
        public void onLoaded(Object model) {
            final FaceMaskData data = (FaceMaskData) model;
            FacePanelController controller = controllerRef.get();
            if (controller == null || controller.destroyed) {
                return;
            }

            controller.dataReady = true;
            if (controller.panel.isInflated()) {
                controller.panel.inflate().setData(data);
                if (controller.selectedFace != null) {
                    controller.panel.inflate().setSelectedItem(controller.selectedFace);
                } else if (controller.locator != null) {
                    List<FaceEntry> faces2 = controller.loader.model.faces;
                    PathPair locator = controller.locator;
                    final MomentFace face = RecorderUtils.findFace(faces2, locator.first, locator.second);
                    if (face != null) {
                        controller.panel.inflate().setSelectedItem(face);
                        // Reporting the face, not only marking it, starts the resource check and
                        // mask apply for the preselected face.
                        controller.faceSelectListener.onFaceSelected(face);
                    }
                }
            } else {
                controller.model = data;

                // 指定位置
                if (controller.locator != null && controller.needsReload()) {
                    List<FaceEntry> faces2 = controller.loader.model.faces;
                    PathPair locator = controller.locator;
                    final MomentFace face = RecorderUtils.findFace(faces2, locator.first, locator.second);
                    if (face != null) {
                        controller.faceSelectListener.onFaceSelected(face);
                    }
                }
            }
        }

        @Override
        public void onEmpty() {
            FacePanelController controller = controllerRef.get();
            if (controller == null || controller.destroyed) {
                return;
            }

            // Before inflation the failure is remembered in pendingShow for onInflate.
            if (controller.panel.isInflated()) {
                controller.panel.inflate().showLoadFailed();
            } else {
                controller.pendingShow = true;
            }
        }
    }

    // ============================================================================================
    // 判断是否是用户点击的表情
    public static class FaceEventListener extends FaceCheckCallback {

        public MomentFace selectedFace;
        public WeakReference<FacePanelController> controllerRef;

        public FaceEventListener(FacePanelController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void onFaceLoadResult(MomentFace face, boolean success) {
            FacePanelController controller = controllerRef.get();
            if (controller == null || controller.destroyed) {
                return;
            }

            if (face != selectedFace) {
                highlightFace(controller, face);
                return;
            }

            // callback is cast to VideoRecordFragment.FaceMaskCallback, so any MaskCallback set
            // here must be of that type.
            if (controller.callback != null) {
                MaskCallback callback = controller.callback;

                ((VideoRecordFragment.FaceMaskCallback)callback).fragment.exclusiveFaceSelected = face.isExclusive();

                // Picking an exclusive face stops an active recording and resets
                // VideoRecordFragment.activeState to 0.
                if (((VideoRecordFragment.FaceMaskCallback)callback).fragment.exclusiveFaceSelected && ((VideoRecordFragment.FaceMaskCallback) callback).fragment.recorder != null && ((VideoRecordFragment.FaceMaskCallback) callback).fragment.recorder.isActive()) {
                    ((VideoRecordFragment.FaceMaskCallback) callback).fragment.recorder.stop();
                    VideoRecordFragment.activeState = 0;
                }

                // The mask is only applied when the fragment has a recorder; selectListener is
                // tagged with this face first, so a late result for an older face is not
                // forwarded.
                if (((VideoRecordFragment.FaceMaskCallback)controller.callback).fragment.recorder != null) {
                    controller.selectListener.selectedFace = face;
                    RecorderUtils.loadFaceAsync(face, controller.selectListener);
                }
            }

            // highlight the item
            if (controller.panel.isInflated()) {
                controller.panel.inflate().refreshFace(face);

                // set load process
                controller.panel.inflate().setFaceLoading(face, false);
            }
        }

        @Override
        public void onFaceFailed(MomentFace face) {
            FacePanelController controller = controllerRef.get();
            if (controller == null || controller.destroyed) {
                return;
            }

            if (face != selectedFace) {
                highlightFace(controller, face);
                return;
            }

            // 通知
            controller.showInvalidToast();
        }

        @Override
        public void onFaceLoaded(MomentFace face) {
            FacePanelController controller = controllerRef.get();
            if (controller == null || controller.destroyed) {
                return;
            }

            if (face != selectedFace) {
                highlightFace(controller, face);
                return;
            }

            if (controller.panel.isInflated()) {
                controller.panel.inflate().hideProgress();
                controller.panel.inflate().refreshFace(face);
            }
        }
    }

    public static class SelectListener
            implements MaskApplyListener {

        public MomentFace selectedFace;
        public WeakReference<FacePanelController> controllerRef;

        public SelectListener(FacePanelController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void onMaskApplied(MaskModel mask, MomentFace face) {
            FacePanelController controller = controllerRef.get();
            if (controller == null || controller.destroyed) {
                return;
            }

            if (face != selectedFace) {
                highlightFace(controller, face);
                return;
            }

            // 加载完成
            if (controller.callback != null) {
                controller.callback.onMaskApplied(mask, face);
            }

            if (controller.panel.isInflated()) {
                controller.panel.inflate().refreshFace(face);
                // set load completed
                controller.panel.inflate().setFaceLoading(face, false);
            }
        }
    }

    public static class PanelObserver implements Observer {

        public WeakReference<FacePanelController> controllerWeakReference;

        public PanelObserver(FacePanelController controller) {
            controllerWeakReference = new WeakReference<>(controller);
        }

        @Override
        public void update(Observable observable, Object o) {
            FacePanelController controller = controllerWeakReference.get();
            if (controller != null && !controller.destroyed && (controller.loader != null && controller.loader.listeners != null && !controller.loader.listeners.isEmpty())) {
                MomentFace face = (MomentFace) o;
                FaceIndex index = null;
                if (controller.panel.isInflated()) {
                    index = controller.panel.inflate().getModelsManager();
                }

                for (FaceListener listener : (List<FaceListener>) controller.loader.listeners) {
                    listener.onFaceUpdated(face, index);
                }
            }
        }
    }
}
