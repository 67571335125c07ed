package app.image.view.factory;

/**
 * 图像回调
 */
public interface ImageCallback {
}
