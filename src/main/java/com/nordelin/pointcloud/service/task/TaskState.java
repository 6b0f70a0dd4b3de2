/*
 * Integer codes for the lifecycle states of an upload task.
 */
package com.nordelin.pointcloud.service.task;

public interface TaskState {


    int IDLE = 0;
    int RUNNING = 1;
    int COMPLETED = 2;
    int STOPPED = 3;
    int ERROR = 4;
}
