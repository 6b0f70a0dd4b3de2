/*
 * Declares a native PLY reader whose library, ply-lib, loads when the class initializes.
 */
package com.nordelin.pointcloud.utils;

public class PlyLib {
    public native static float[] readPly(String path, float[] vertices, float[] colors, int[] vertexCount);

    static {
        System.loadLibrary("ply-lib");
    }
}
