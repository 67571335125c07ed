/*
 * Mutable entity for one upload record. It holds a nullable Long id, assigned on insert by
 * MultiUploadRecordDao, and text fields for uuid, file path and guid. Its numeric fields hold
 * creation time, type, offset, status and total. With the empty constructor the primitive fields
 * start at 0, and the DAO stores them in NOT NULL columns. offset and total are ints, so each is
 * capped at Integer.MAX_VALUE.
 */
package com.pelrotia.pott.core.mine.data;

/**
 * Progress of one resumable multipart upload (MultiPartUploadUtil): uuid, file, offset reached and total.
 */
public class MultiUploadRecord {
    public Long id;
    public String uuid;
    /**
     * Stored in column CREATE_TIME_M_S as a 64-bit integer.
     */
    public long createTimeMS;
    public int type;
    public String filePath;
    public String guid;
    public int offset;
    public int status;
    public int total;

    public MultiUploadRecord(Long id, String uuid, long createTimeMS, int type, String filePath, String guid, int offset, int status, int total) {
        this.id = id;
        this.uuid = uuid;
        this.createTimeMS = createTimeMS;
        this.type = type;
        this.filePath = filePath;
        this.guid = guid;
        this.offset = offset;
        this.status = status;
        this.total = total;
    }

    public MultiUploadRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getCreateTimeMS() {
        return createTimeMS;
    }

    public void setCreateTimeMS(long createTimeMS) {
        this.createTimeMS = createTimeMS;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Leaves out createTimeMS, type and guid, so two records that differ only in those fields
        // print the same.
        return "MultiUploadRecord{id=" + id + ", uuid=" + uuid + ", filePath=" + filePath + ", offset=" + offset + ", total=" + total + ", status=" + status + "}";
    }
}
