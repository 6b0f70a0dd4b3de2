/*
 * Integer codes, numbered from zero, for the four kinds of upload task.
 */
package com.nordelin.pointcloud.service.task;

public interface TaskType {

    int TYPE_PLAN_UPLOAD = 0;
    int TYPE_STAND_UPLOAD = 1;
    int TYPE_FARO_UPLOAD = 2;
    int TYPE_FLS_UPLOAD = 3;
}
