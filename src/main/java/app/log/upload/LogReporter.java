/*
 * Logs an error locally through MDLog and queues the same message for remote upload.
 */
package app.log.upload;

import com.galravan.mdlog.MDLog;

import app.task.TaskExecutor;

/**
 * 日志上传
 */
public class LogReporter {

    public static void error(String tag, String message) {
        MDLog.e(tag, message);
        TaskExecutor.execute(2, new LogUploadTask(tag, message, "e"));
    }
}
