/*
 * Immutable start (0) or stop (1) request for data uploading, optionally tied to a task type; both
 * fields are final and read only through getters.
 */
package com.nordelin.pointcloud.event;

public class DataUploadEvent {
    public static final int START = 0;
    public static final int STOP = 1;
    // -1: 未指定任务类型
    private final int taskType;
    // START/STOP
    private final int operation;

    public DataUploadEvent(int operation) {
        // The one-argument form fixes taskType at -1, so receivers see that no task type was
        // given.
        this.taskType = -1;
        this.operation = operation;
    }

    /**
     *    数据上传 开始/停止
     * @param taskType 任务类型
     * @param operation start/stop
     */
    public DataUploadEvent(int taskType, int operation) {
        this.taskType = taskType;
        this.operation = operation;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getOperation() {
        return operation;
    }
}
