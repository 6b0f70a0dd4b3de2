/*
 * Starts a stream, exposes its IP and port, and stops it.
 */
package com.nordelin.pointcloud.qpsamba.httpd;

public interface IStreamer {
    void start();
    String getIp();
    int getPort();
    void stopStream();
}
