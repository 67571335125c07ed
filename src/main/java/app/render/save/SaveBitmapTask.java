/*
 * When run, saves a bitmap to a path at the given size, then, if a callback was given, hands its
 * outer field to XERecorderView.checkListener.
 */
package app.render.save;

import android.graphics.Bitmap;

import com.dorviria.renderrecorder.xerecorder.XERecorderView;

import app.filter.ui.ViewUtil;

public final class SaveBitmapTask implements Runnable {
	public final Bitmap bitmap;
	public final String path;
	public final int width, height;

	public final SaveCallback callback;

	public SaveBitmapTask(Bitmap bitmap, String path, int width, int height, SaveCallback callback) {
		this.bitmap = bitmap;
		this.path = path;
		this.width = width;
		this.height = height;
		this.callback = callback;
	}

	@Override public void run() {
		ViewUtil.saveBitmap(bitmap, path, width, height);
		if (callback != null) {
			// The callback must be an XERecorderView.SaveListener; any other SaveCallback throws
			// ClassCastException here.
			XERecorderView.checkListener(((XERecorderView.SaveListener) callback).outer);
		}
	}
}
