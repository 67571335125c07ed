package app.moment.facepanel;

import com.mm.recorduisdk.bean.MomentFace;

import app.moment.model.FaceMaskData;

/**
 * 监听器
 */
public abstract class FaceListener {

    /**
     * 模型加载完成
     */
    public abstract <T extends FaceMaskData>
    void onModelLoaded(T model);

    /**
     * 表情更新
     */
    public void onFaceUpdated(MomentFace face, FaceIndex faceIndex) {
        // override
    }

}
