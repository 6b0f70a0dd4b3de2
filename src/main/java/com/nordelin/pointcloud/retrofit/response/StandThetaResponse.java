/*
 * Maps a position lookup reply onto a BaseResponse subclass whose data pairs FaroEntity records
 * from the greendao entity package with Theta ImageRow records. toString chains through both
 * levels to print the whole reply.
 */
package com.nordelin.pointcloud.retrofit.response;

import com.jalnevo.bean.ImageRow;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;

import java.util.List;

/**
 * Reply of the standing position look-ups: the FARO and Theta records of one position.
 */
public class StandThetaResponse extends BaseResponse {
    /**
     * Null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data first, then whatever BaseResponse.toString gives.
        return "StandThetaResponse{data=" + data + "} " + super.toString();
    }

    /**
     * The records of the position. A list is null when the reply leaves it out.
     */
    public static class DataBean {
        private List<FaroEntity> faroInfos;
        private List<ImageRow> thetaInfos;

        public List<FaroEntity> getFaroInfos() {
            return faroInfos;
        }

        public void setFaroInfos(List<FaroEntity> faroInfos) {
            this.faroInfos = faroInfos;
        }

        public List<ImageRow> getThetaInfos() {
            return thetaInfos;
        }

        public void setThetaInfos(List<ImageRow> thetaInfos) {
            this.thetaInfos = thetaInfos;
        }

        @Override
        public String toString() {
            // The list text comes from each element's toString, so FaroEntity and ImageRow decide
            // how entries look; a null list prints as null.
            return "DataBean{faroInfos=" + faroInfos + ", thetaInfos=" + thetaInfos + '}';
        }
    }
}
