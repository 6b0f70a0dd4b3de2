/*
 * Holds one record's fields (a nullable Long key, a path, a stand UUID string, a floor id, a name,
 * the original file name and a nullable project id). They are set either all at once through the
 * seven-argument constructor or one by one through the setters after the no-argument constructor.
 * No method does anything beyond storing and returning these values.
 */
package com.nordelin.pointcloud.greendao.entity;

public class FaroPlyEntity {
    private Long id;
    private String plyPath;
    private String standUuid;
    /**
     * Primitive long, so an unset floor id reads as 0 rather than null, unlike the Long id and
     * projectId.
     */
    private long floorId;
    private String faroName;
    private String plyFileName; //原始文件名称
    private Long projectId;

    public FaroPlyEntity(Long id, String plyPath, String standUuid, long floorId, String faroName,
            String plyFileName, Long projectId) {
        this.id = id;
        this.plyPath = plyPath;
        this.standUuid = standUuid;
        this.floorId = floorId;
        this.faroName = faroName;
        this.plyFileName = plyFileName;
        this.projectId = projectId;
    }

    public FaroPlyEntity() {
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getPlyFileName() {
        return this.plyFileName;
    }

    public void setPlyFileName(String plyFileName) {
        this.plyFileName = plyFileName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlyPath() {
        return this.plyPath;
    }

    public void setPlyPath(String plyPath) {
        this.plyPath = plyPath;
    }

    public String getStandUuid() {
        return this.standUuid;
    }

    public void setStandUuid(String standUuid) {
        this.standUuid = standUuid;
    }

    public long getFloorId() {
        return this.floorId;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }


    public String getFaroName() {
        return this.faroName;
    }

    public void setFaroName(String faroName) {
        this.faroName = faroName;
    }
}
