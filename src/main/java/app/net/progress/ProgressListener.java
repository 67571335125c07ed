package app.net.progress;

/**
 * 下载/上传进度回调接口
 */

public interface ProgressListener {
}
