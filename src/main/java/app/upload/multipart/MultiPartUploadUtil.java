/*
 * Uploads a local file in 100 KB pieces and resumes from the offset saved for its path. uploadFile
 * loads any saved MultiUploadRecord through UploadRecordRepository, then loops: uploadOnePiece
 * reads one piece at the current offset and posts it with the upload uuid, file length and offset,
 * and parseUploadResponse turns the JSON reply into an UploadResult. Each accepted piece saves the
 * record and reports progress; a finished result deletes the record and reports guid and ext, any
 * other exit reports failure. The HTTP calls use Call.execute, so uploadFile blocks its calling
 * thread.
 */
package app.upload.multipart;

import com.galravan.mdlog.MDLog;
import com.pelrotia.pott.core.mine.data.MultiUploadRecord;
import com.pelrotia.pott.framework.utils.multiupload.UploadApiService;

import app.log.upload.LogReporter;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MultiPartUploadUtil {

    public static void uploadFile(final String filePath, final int type, final UploadListener uploadListener) {
        String uuid;
        File file;
        MultiUploadRecord multiUploadRecord;
        UploadRecordRepository uploadRepository = UploadRecordRepository.getInstance();
        file = new File(filePath);
        // A fresh 32-character id is kept only when no record exists for this path; otherwise the
        // stored uuid continues the same upload on the server.
        uuid = UUID.randomUUID().toString().replaceAll("-", "");
        Long recordId = null;
        if(!file.exists()){
            return;
        }

        multiUploadRecord = uploadRepository.loadRecord(filePath);
        if (multiUploadRecord != null) {
            uuid = multiUploadRecord.getUuid();
            recordId = multiUploadRecord.getId();
        }
        int offset = (multiUploadRecord != null) ?  multiUploadRecord.getOffset() : 0;

        UploadResult upResult;
        while(true){//断点续传，循环上传文件
            // Reached when the offset passes the file length without a FINISHED reply; then, as
            // for a missing file, the listener hears nothing.
            if (offset >= file.length()) {
                return;
            }
            upResult = uploadOnePiece(uuid, filePath, type, offset);
            // The loop goes on only while the server answers SUCCESS; FINISHED and every failure
            // status (-1 or 2) leave it and are handled after the loop.
            if (upResult.status != UploadResult.SUCCESS) {
                break;
            }
            // 未上传完，保存上传进度
            MultiUploadRecord record = new MultiUploadRecord();
            record.setUuid(uuid);
            // The creation time is stamped for a piece sent at offset 0 and copied from the
            // previous record otherwise, so it survives later pieces and resumes.
            if (offset == 0) {
                record.setCreateTimeMS(System.currentTimeMillis());
            } else if (multiUploadRecord != null) {
                record.setCreateTimeMS(multiUploadRecord.getCreateTimeMS());
            }
            record.setType(type);
            record.setFilePath(filePath);
            record.setGuid(upResult.guid);
            // The saved offset is the server's reported offset, not the local one, and the next
            // piece starts from it.
            record.setOffset(upResult.offset);
            record.setStatus(0);
            record.setTotal(upResult.total);
            // recordId is null until a record has been saved; afterwards it is read back from the
            // saved record so the next save carries it.
            record.setId(recordId);
            offset = upResult.offset;
            if (offset == 0) {
                AppGlobals.daoManager.getMultiUploadDao().insertOrReplace(record);
            } else {
                MDLog.i("MultiUploadDao", "[ST]update record:" + record.toString());
                AppGlobals.daoManager.getMultiUploadDao().insertOrReplace(record);
                MDLog.i("MultiUploadDao", "[ED]update record:" + record.toString());
            }
            recordId = record.getId();
            multiUploadRecord = record;
            // Percent of the server's total, e.g. offset 307200 of total 1024000 reports 30.
            if (uploadListener != null)
                uploadListener.onProgress((int) (record.getOffset() * 100L / record.getTotal()));

            // The next read position is the server offset plus one piece, e.g. a reply with offset
            // 0 makes the next piece start at 102400.
            offset += 100 * 1024;
        }

        // Only FINISHED counts as success; its uuid is this upload's, set by parseUploadResponse,
        // and identifies the record to delete.
        if (upResult.status == UploadResult.FINISHED) {//上传完成
            String finishUUID = upResult.uuid;
            AppGlobals.daoManager.deleteUploadRecordByUUID(finishUUID);
            if (uploadListener != null)
                uploadListener.onUploadFinished(upResult.guid, upResult.ext);
        }else if(null != uploadListener) {
            // The saved record is kept, so a later call for the same path resumes from its offset.
            uploadListener.onFailure("上传失败");
        }
    }

    /**
     * Returns status -1 with offset and total -1 when the file is gone, nothing is read at offset,
     * or the call throws or is unsuccessful; otherwise the parsed reply.
     */
    private static UploadResult uploadOnePiece(String uuid, String filePath, int type, int offset){
        int pieceSize = 100 * 1024;
        File chosenFile = new File(filePath);
        UploadResult uploadResult = new UploadResult(uuid, null, -1, -1, -1, null);
        if (chosenFile.exists()) {
            byte[] data = null;
            byte[] buffer = new byte[pieceSize];//每次上传大小
            try {
                RandomAccessFile raf = new RandomAccessFile(chosenFile, "r");
                try {
                    raf.seek(offset);
                    // A single read may return fewer bytes; at the file's end the piece is
                    // shorter, e.g. a 256000-byte file at offset 204800 yields 51200.
                    int len = raf.read(buffer);//获取每次读取长度数据
                    if (len == -1) { //没有读到数据，那么返回null
                        data = null;
                    } else if (len == pieceSize) {//读到数据的长度等于缓存字节数组的长度，返回字节数组
                        data = buffer;
                    } else {//读到指定数量的字节数
                        // A short read is copied to an exact-length array so contentLength matches
                        // the bytes sent.
                        data = new byte[len];
                        System.arraycopy(buffer, 0, data, 0, len);
                    }
                } finally {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                data = null;
            }
            if (data != null) {
                ProgressRequestBody requestBody = new ProgressRequestBody(MediaType.parse("multipart/form-data"),
                        data,
                        new ProgressListener() {
                            @Override
                            public void onBytesWritten(long byteCount) {
                                // 单个分片的写入进度不做处理
                            }
                        });
                // 文件分片，key 为 source
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("source", uuid + (type == 1 ? ".jpg" : ".mp4"), requestBody);
                UploadApiService service = CommonUtils.createService(UploadApiService.class);
                Call<ResponseBody> upCall;
                // type 1 picks the image endpoint and a .jpg part name; any other type uses the
                // video endpoint and .mp4.
                if (type == 1) {
                    upCall = service.uploadImage(filePart,
                            toTextBody(uuid),
                            toTextBody(String.valueOf(chosenFile.length())),
                            toTextBody(String.valueOf(offset)));
                } else {
                    upCall = service.uploadVideo(filePart,
                            toTextBody(uuid),
                            toTextBody(String.valueOf(chosenFile.length())),
                            toTextBody(String.valueOf(offset)));
                }
                try {
                    Response<ResponseBody> response = upCall.execute();
                    if (response.isSuccessful()) {
                        uploadResult = parseUploadResponse(response, uuid);
                    }
                } catch (IOException e) {
                    LogReporter.error("MultiPartUploadUtil", "uploadOnePiece: exception : " + e.toString());
                }
            }
        }
        return uploadResult;
    }


    /**
     * Status is -1 with zero offset and total for a missing body, FINISHED when data has ext,
     * SUCCESS with the server's offset and length otherwise when ec is 0, and 2 for a non-zero ec
     * or JSON that fails to parse.
     */
    public static UploadResult parseUploadResponse(Response<ResponseBody> response, String uuid){
        UploadResult.UploadResultBuilder builder = UploadResult.builder();
        builder.status(2).uuid(uuid);
        ResponseBody body = response.body();
        if (null == body) {
            builder.uuid(uuid).status(-1).offset(0).total(0);
            return builder.build();
        }
        try {
            String responseStr = body.string();
            JSONObject resJsonObj = new JSONObject(responseStr);
            int ec = resJsonObj.getInt("ec");
            if (ec == 0) {
                JSONObject data = resJsonObj.getJSONObject("data");
                UploadResult.UploadResultBuilder resultBuilder;
                if (data.has("ext")) {
                    // 上传完成
                    String guid = data.getString("guid");
                    resultBuilder = UploadResult.builder();
                    resultBuilder.guid(guid).status(UploadResult.FINISHED).ext(data.getString("ext")).guid(guid);
                } else {
                    // 阶段性的上传成功
                    String guid = data.getString("guid");
                    resultBuilder = UploadResult.builder();
                    resultBuilder.guid(guid).status(UploadResult.SUCCESS).total(data.getInt("length"))
                            .offset(data.getInt("offset"));
                }
                // Replacing the builder drops the earlier status 2 and the uuid, which is set
                // again after the try.
                builder = resultBuilder;
            }
        } catch (Exception e){
        }
        builder.uuid(uuid);
        return builder.build();
    }

    public static RequestBody toTextBody(String value) {
        // Null or empty becomes an empty text/plain part, so the field is always sent.
        if (TextUtils.isEmpty(value)) value = "";
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * 上传返回结果
     * status == 0未完成
     * status == 3已完成
     */
    @Data
    @AllArgsConstructor
    @Builder
    public static class UploadResult {
        public String guid;
        public String uuid;
        public int offset;
        public int total;
        public int status;
        public String ext;

        private static final int SUCCESS = 0;
        private static final int FINISHED = 3;
    }

    /**
     * onProgress receives a percent of the server total; onUploadFinished receives the reply's
     * guid and ext.
     */
    public interface UploadListener {
        void onProgress(int progress);

        void onFailure(String msg);

        void onUploadFinished(String guid, String hlsUrl);
    }

}
