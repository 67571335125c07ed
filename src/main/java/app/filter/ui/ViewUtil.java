package app.filter.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.Nullable;

import com.pelrotia.pott.core.comment.refactor.entity.CommentAuthor;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.album.data.AlbumDataCallback;
import app.album.data.AlbumFolderInfo;
import app.common.UiThreadPoster;
import app.common.album.AuthorSpan;
import app.common.album.SpanClickHandler;
import app.main.code.feature.photo.callback.SelectionResetListener;
import app.task.TaskExecutor;

/**
 * View and album helpers: comment author spans, frames read back from GL and saved, the device
 * album read into folders.
 */
public class ViewUtil {

    /**
     * The comment text (author's nickname first, then one placeholder character and the replied
     * author's nickname when there is one) with both nicknames as author spans.
     */
    public static SpannableStringBuilder addAuthorSpans(SpannableString text, CommentAuthor author,
                                                        @Nullable CommentAuthor beReplyAuthor, SpanClickHandler handler) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int end = Math.min(builder.length(), author.getNickName() == null ? 0 : author.getNickName().length());
        builder.setSpan(new AuthorSpan(handler, author), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (beReplyAuthor != null && beReplyAuthor.getNickName() != null) {
            int start = Math.min(builder.length(), end + 1);
            int replyEnd = Math.min(builder.length(), start + beReplyAuthor.getNickName().length());
            builder.setSpan(new AuthorSpan(handler, beReplyAuthor), start, replyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** The current GL frame buffer (width x height) as a bitmap, upright. */
    public static Bitmap readPixels(int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        android.graphics.Matrix flip = new android.graphics.Matrix();
        flip.preScale(1f, -1f);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
    }

    /** Saves the bitmap, scaled to width x height, as PNG at path. */
    public static boolean saveBitmap(Bitmap bitmap, String path, int width, int height) {
        if (bitmap == null) {
            return false;
        }
        Bitmap sized = bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        return ImageLoader.saveBitmapWithFormat(sized, new File(path), Bitmap.CompressFormat.PNG) != null;
    }

    public static boolean isFileExists(@Nullable File file) {
        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * The device's photos, newest first, as folders: all photos first, then one folder a
     * directory.
     */
    public static List<AlbumFolderInfo> readAlbumFolders(Context context) {
        Map<String, AlbumFolderInfo> folders = new LinkedHashMap<>();
        AlbumFolderInfo all = new AlbumFolderInfo("所有照片");
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                PhotoInfoBean photo = new PhotoInfoBean();
                photo.filePath = cursor.getString(0);
                photo.folderName = cursor.getString(1);
                photo.modifyTime = cursor.getLong(2) * 1000L;
                photo.width = String.valueOf(cursor.getInt(3));
                photo.length = String.valueOf(cursor.getInt(4));
                if (photo.filePath == null) {
                    continue;
                }
                all.getPhotoList().add(photo);
                String name = photo.folderName == null ? "" : photo.folderName;
                AlbumFolderInfo folder = folders.get(name);
                if (folder == null) {
                    folder = new AlbumFolderInfo(name);
                    folders.put(name, folder);
                }
                folder.getPhotoList().add(photo);
            }
        } catch (RuntimeException e) {
            // Without storage access the album reads as empty.
        }
        List<AlbumFolderInfo> result = new ArrayList<>();
        result.add(all);
        result.addAll(folders.values());
        for (AlbumFolderInfo folder : result) {
            if (!folder.getPhotoList().isEmpty()) {
                folder.setCoverPhoto(folder.getPhotoList().get(0));
            }
        }
        return result;
    }

    /** Reads the album (call it off the main thread) and hands the folders to the callback. */
    public static void queryPhotos(Context context, AlbumDataCallback callback) {
        callback.onFoldersLoaded(readAlbumFolders(context), new ArrayList<>());
    }

    /**
     * The album folders, read on a worker thread and handed over on the main thread: the list
     * source gives when it holds one, else the device album.
     */
    public static void fetchAlbumFolders(Callable<?> source, Utils.Callback<List<AlbumFolderInfo>> callback) {
        TaskExecutor.execute(TaskExecutor.DEFAULT_PRIORITY, () -> {
            List<AlbumFolderInfo> folders = null;
            try {
                Object held = source.call();
                if (held instanceof List) {
                    folders = (List<AlbumFolderInfo>) held;
                }
            } catch (Exception e) {
                folders = null;
            }
            if (folders == null || folders.isEmpty()) {
                folders = readAlbumFolders(app.jalnovan.main.feature.AppGlobals.context);
            }
            List<AlbumFolderInfo> result = folders;
            UiThreadPoster.mainHandler.post(() -> callback.call(result));
        });
    }

    /** Drops the folder's photos whose files are gone; the listener hears it when any were. */
    public static void observeFolder(AlbumFolderInfo folder, SelectionResetListener listener) {
        boolean removed = false;
        Iterator<PhotoInfoBean> it = folder.getPhotoList().iterator();
        while (it.hasNext()) {
            if (!isFileExists(new File(it.next().filePath))) {
                it.remove();
                removed = true;
            }
        }
        if (removed && listener != null) {
            listener.onSelectionReset();
        }
    }
}
