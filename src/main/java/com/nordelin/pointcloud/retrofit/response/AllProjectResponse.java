/*
 * Carries the project data the client fills and sends when creating or editing a project; the
 * outer class has no fields and only scopes DataBean and its nested WorkersBean. DataBean is a
 * flat mutable bean whose primitive fields read zero or false until set, while its strings and the
 * workers list stay null. Members sit in workers, each with their own company text and colour.
 */
package com.nordelin.pointcloud.retrofit.response;

import java.util.List;

/**
 * Holder of the project bean sent to project/createProject and project/editProject.
 */
public class AllProjectResponse {

    /**
     * One project as the server takes it. V2 screens fill name, the older screen fills
     * projectName; both keys are sent as set.
     */
    public static class DataBean {
        /**
         * A primitive long, so it reads 0 until set.
         */
        private long projectId;
        /**
         * name and projectName are separate fields with no link between them; setting one leaves
         * the other null.
         */
        private String name;
        private String projectName;
        private String companyName;
        private String scanLocation;
        /**
         * A plain long whose unit this bean does not fix; it reads 0 until set.
         */
        private long createTime;
        private long createUserId;
        private String createUserName;
        /**
         * The leader is kept as an id plus a name, and nothing here keeps the two in step.
         */
        private long projectLeaderId;
        private String projectLeaderName;
        /**
         * Defaults to false when never set.
         */
        private boolean allowPublic;
        private String remark;
        /**
         * Stored as passed and null until set, so readers of getWorkers must handle null.
         */
        private List<WorkersBean> workers;

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getScanLocation() {
            return scanLocation;
        }

        public void setScanLocation(String scanLocation) {
            this.scanLocation = scanLocation;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public long getProjectLeaderId() {
            return projectLeaderId;
        }

        public void setProjectLeaderId(long projectLeaderId) {
            this.projectLeaderId = projectLeaderId;
        }

        public String getProjectLeaderName() {
            return projectLeaderName;
        }

        public void setProjectLeaderName(String projectLeaderName) {
            this.projectLeaderName = projectLeaderName;
        }

        public boolean isAllowPublic() {
            return allowPublic;
        }

        public void setAllowPublic(boolean allowPublic) {
            this.allowPublic = allowPublic;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<WorkersBean> getWorkers() {
            return workers;
        }

        public void setWorkers(List<WorkersBean> workers) {
            this.workers = workers;
        }

        /**
         * One project member with the colour used for their marks.
         */
        public static class WorkersBean {
            /**
             * A static nested class, so it can be built without a DataBean instance.
             */
            private long userId;
            private String name;
            /**
             * Unlike the workers of AtlasResponse, the company here is flat text rather than a
             * nested object.
             */
            private String companyName;
            private String telephone;
            /**
             * A plain int; this bean does not say how the colour is encoded.
             */
            private int color;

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

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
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
        }
    }
}
