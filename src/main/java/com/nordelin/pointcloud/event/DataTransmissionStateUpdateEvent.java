package com.nordelin.pointcloud.event;

/**
 * 通知刷新数据传输状态
 */
public class DataTransmissionStateUpdateEvent {
}
