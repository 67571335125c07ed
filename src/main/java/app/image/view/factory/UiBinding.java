package app.image.view.factory;

import androidx.annotation.UiThread;

/**
 * ui相关的接口类
 */
@UiThread
public interface UiBinding {
}
