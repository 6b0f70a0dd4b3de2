/*
 * Holds six matrix entries as plain strings, a scale, skew and translation value for each of the X
 * and Y axes, with no parsing or checks.
 */
package com.nordelin.pointcloud.greendao.entity;

public class MatrixValues {
    public String MSCALE_X;
    public String MSKEW_X;
    public String MTRANS_X;
    public String MSKEW_Y;
    public String MSCALE_Y;
    public String MTRANS_Y;

    @Override
    public String toString() {
        // Values are printed unquoted, so an unset field shows as null.
        return "MatrixValues{" +
                "MSCALE_X=" + MSCALE_X +
                ", MSKEW_X=" + MSKEW_X +
                ", MTRANS_X=" + MTRANS_X +
                ", MSKEW_Y=" + MSKEW_Y +
                ", MSCALE_Y=" + MSCALE_Y +
                ", MTRANS_Y=" + MTRANS_Y +
                '}';
    }
}
