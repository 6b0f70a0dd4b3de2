package com.nordelin.pointcloud.event;

/**
 * file holds the path or name of an image file as a string.
 */
public class ImgFileEvent {
    public String file;

    public ImgFileEvent(String file) {
        this.file = file;
    }
}
