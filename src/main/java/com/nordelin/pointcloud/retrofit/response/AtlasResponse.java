/*
 * Maps the reply of a project lookup: a BaseResponse subclass whose data holds the project id, its
 * floor plan pictures and its workers. All nested beans are plain mutable holders filled field by
 * field on parsing; lists and boxed numbers stay null when their keys are absent, while primitives
 * read 0 or false. Each picture can carry PictureMatrix entities, and each worker nests their
 * company, unlike the flat company text used when projects are sent.
 */
package com.nordelin.pointcloud.retrofit.response;

import com.nordelin.pointcloud.greendao.entity.PictureMatrix;

import java.util.List;

/**
 * Reply of project/getProjectById: the project with its floor plan pictures and workers.
 */
public class AtlasResponse extends BaseResponse {
    /**
     * Null when the reply has no data key, so callers must check it before reading the project.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The project. Either list is null when the reply leaves it out.
     */
    public static class DataBean {
        /**
         * A primitive long, so a missing id reads 0.
         */
        private long projectId;
        private List<FloorPlanPicturesBean> floorPlanPictures;
        /**
         * The list holds this class's own WorkersBean, not the one in AllProjectResponse, so the
         * two lists cannot be passed for each other.
         */
        private List<WorkersBean> workers;

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public List<FloorPlanPicturesBean> getFloorPlanPictures() {
            return floorPlanPictures;
        }

        public void setFloorPlanPictures(List<FloorPlanPicturesBean> floorPlanPictures) {
            this.floorPlanPictures = floorPlanPictures;
        }

        public List<WorkersBean> getWorkers() {
            return workers;
        }

        public void setWorkers(List<WorkersBean> workers) {
            this.workers = workers;
        }

        /**
         * One floor plan picture; pictureMatrixList is filled for complete pictures.
         */
        public static class FloorPlanPicturesBean {
            /**
             * A boxed Long, so a missing id stays null instead of 0; unboxing it into a long then
             * throws NullPointerException.
             */
            private Long floorPlanPictureId;
            private Long uploaderId;
            private String uploaderName;
            /**
             * Unlike the ids, uploadTime is a primitive and reads 0 when absent.
             */
            private long uploadTime;
            private String downloadName;
            /**
             * Defaults to false when the key is absent.
             */
            private boolean complete;
            /**
             * Kept as text, not a number, so readers parse it themselves and must handle null or
             * non-numeric text.
             */
            private String pxEachMeter;
            /**
             * originalFileName, saveFileName and downloadName are three separate names with no
             * rule here linking them.
             */
            private String originalFileName;
            private String saveFileName;
            /**
             * Boxed like the ids, so an absent size is null rather than 0.
             */
            private Long fileSize;
            /**
             * width and height are floats that read 0.0 when absent; a ratio of them is then NaN
             * or infinite.
             */
            private float width;
            private float height;
            /**
             * Entities of the greendao entity package, parsed straight from the reply; null when
             * the key is absent.
             */
            private List<PictureMatrix> pictureMatrixList;

            public Long getFloorPlanPictureId() {
                return floorPlanPictureId;
            }

            public void setFloorPlanPictureId(Long floorPlanPictureId) {
                this.floorPlanPictureId = floorPlanPictureId;
            }

            public Long getUploaderId() {
                return uploaderId;
            }

            public void setUploaderId(Long uploaderId) {
                this.uploaderId = uploaderId;
            }

            public String getUploaderName() {
                return uploaderName;
            }

            public void setUploaderName(String uploaderName) {
                this.uploaderName = uploaderName;
            }

            public long getUploadTime() {
                return uploadTime;
            }

            public void setUploadTime(long uploadTime) {
                this.uploadTime = uploadTime;
            }

            public String getDownloadName() {
                return downloadName;
            }

            public void setDownloadName(String downloadName) {
                this.downloadName = downloadName;
            }

            public boolean isComplete() {
                return complete;
            }

            public void setComplete(boolean complete) {
                this.complete = complete;
            }

            public String getPxEachMeter() {
                return pxEachMeter;
            }

            public void setPxEachMeter(String pxEachMeter) {
                this.pxEachMeter = pxEachMeter;
            }

            public String getOriginalFileName() {
                return originalFileName;
            }

            public void setOriginalFileName(String originalFileName) {
                this.originalFileName = originalFileName;
            }

            public String getSaveFileName() {
                return saveFileName;
            }

            public void setSaveFileName(String saveFileName) {
                this.saveFileName = saveFileName;
            }

            public Long getFileSize() {
                return fileSize;
            }

            public void setFileSize(Long fileSize) {
                this.fileSize = fileSize;
            }

            public float getWidth() {
                return width;
            }

            public void setWidth(float width) {
                this.width = width;
            }

            public float getHeight() {
                return height;
            }

            public void setHeight(float height) {
                this.height = height;
            }

            public List<PictureMatrix> getPictureMatrixList() {
                return pictureMatrixList;
            }

            public void setPictureMatrixList(List<PictureMatrix> pictureMatrixList) {
                this.pictureMatrixList = pictureMatrixList;
            }
        }

        /**
         * One project member; the company comes as a nested object.
         */
        public static class WorkersBean {
            /**
             * The same member fields as AllProjectResponse's WorkersBean except the company, which
             * arrives nested here.
             */
            private long userId;
            private String name;
            private String telephone;
            /**
             * A plain int colour, as in the sent worker bean.
             */
            private int color;
            /**
             * Null when the reply has no company object, so getCompany().getName() needs a null
             * check first.
             */
            private CompanyBean company;

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public int getColor() {
                return color;
            }

            public void setColor(int color) {
                this.color = color;
            }

            public CompanyBean getCompany() {
                return company;
            }

            public void setCompany(CompanyBean company) {
                this.company = company;
            }

            /**
             * The member's company.
             */
            public static class CompanyBean {
                /**
                 * A primitive long that reads 0 when absent.
                 */
                private long companyId;
                private String name;

                public long getCompanyId() {
                    return companyId;
                }

                public void setCompanyId(long companyId) {
                    this.companyId = companyId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
