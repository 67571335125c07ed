package app.recorder.editor.livephoto.tabs;

/**
 * @description: 选项卡内fragment使用的回调
 */
public interface TabCallbacks {
}
