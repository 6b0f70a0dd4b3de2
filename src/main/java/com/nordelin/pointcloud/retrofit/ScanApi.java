/*
 * Declares the Retrofit service for the project server. Each method maps to one HTTP call, and
 * Retrofit turns the annotated parameters into query strings, form fields, multipart parts or a
 * converter-serialized body. Relative paths resolve against the base URL of the Retrofit instance,
 * while methods with an absolute URL or an @Url argument bypass it. Most calls return a cold
 * RxJava Flowable or Observable, so nothing is sent until a subscriber attaches, and each new
 * subscription sends the request again. saveLine and deleteLine return a Call instead, which must
 * be executed or enqueued.
 */
package com.nordelin.pointcloud.retrofit;

import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FaroPlyPicEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.mvp.model.entity.AppVersion;
import com.nordelin.pointcloud.retrofit.response.AllProjectResponse;
import com.nordelin.pointcloud.retrofit.response.AtlasResponse;
import com.nordelin.pointcloud.retrofit.response.BaiduLocationResult;
import com.nordelin.pointcloud.retrofit.response.BaseResponse;
import com.nordelin.pointcloud.retrofit.response.DataAndExtraResponse;
import com.nordelin.pointcloud.retrofit.response.NetResponse;
import com.nordelin.pointcloud.retrofit.response.StandThetaResponse;
import com.nordelin.pointcloud.retrofit.response.StandingPosition;
import com.nordelin.pointcloud.retrofit.response.UpImgResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ScanApi {

    /**
     * 创建项目
     *
     * @param request request
     * @return 返回项目
     */
    @POST("project/createProject")
    Flowable<NetResponse<Project>> createProject(@Body AllProjectResponse.DataBean request);

    /**
     * 编辑/更新修改项目
     *
     * @param dataBean dataBean
     * @return 返回结果
     */
    @POST("project/editProject")
    Flowable<BaseResponse> editProject(@Body AllProjectResponse.DataBean dataBean);

    /**
     * Both paging ints are primitives, so they are always sent: a page or pageSize of 0 reaches
     * the server as 0 rather than being left out. A null companyName, by contrast, is dropped from
     * the query.
     */
    @GET("project/getAllProjectList")
    Observable<NetResponse<List<Project>>> getAllProjectList(@Query("companyName") String companyName, @Query("page") int page, @Query("pageSize") int pagesize);
    /**
     * Uses the same paging as getAllProjectList but filters by user id instead of company name;
     * userId is a primitive long, so it is always present in the URL.
     */
    @GET("project/getProjectListByUserId")
    Observable<NetResponse<List<Project>>> getProjectListByUserId(@Query("userId") long userId, @Query("page") int page, @Query("pageSize") int pageSize);
    /**
     * Deletes through a GET, and every id travels in the single projectIds string, so the caller
     * must join the ids into the form the server expects before calling.
     */
    @GET("project/deleteProjectByProjectIds")
    Observable<NetResponse<String>> batchDeleteProjects(@Query("projectIds") String projectIds);

    /**
     * Lists a company's users, with the reply data parsed directly into User entities.
     */
    @GET("user/getCompanyWorkers")
    Flowable<NetResponse<List<User>>> getWorkers(@Query("companyId") long companyId);

    /**
     * Read side of editWorksColor: returns the color assigned to each member of one project.
     */
    @GET("project/getProjectWorkersColor")
    Flowable<NetResponse<List<UserColor>>> getProjectWorkersColor(@Query("projectId") long projectId);

    /**
     * The balance arrives as a BigDecimal, which keeps decimal money exact instead of rounding it
     * through a double.
     */
    @GET("user/balance")
    Flowable<NetResponse<BigDecimal>> getUserBalance(@Query("userId") long userId);

    /**
     * 支付
     *
     * @param userId 用户Id
     * @param projectId 工程Id
     * @param money 支付金额
     * @return 结果
     */
    @POST("user/pay")
    Flowable<NetResponse> payProject(@Query("userId") long userId, @Query("projectId") long projectId,
                                     @Query("money") BigDecimal money, @Query("fileType") String fileType);

    /**
     * Thetas文件扫面切片
     * @param userId 用户id
     * @param projectId 工程id
     * @param money 金额
     * @return 结果
     */
    @POST("user/sliceProject/pay")
    Flowable<NetResponse> paySlice(@Query("userId") long userId, @Query("projectId") long projectId, @Query("money") BigDecimal money);

    /**
     * 编辑项目成员颜色
     *
     * @param projectId 工程 id
     * @param userId 用户 userId
     * @param colorInt 颜色 color int
     * @return 结果response
     */
    @FormUrlEncoded
    @POST("project/editWorkersColor")
    Flowable<BaseResponse> editWorksColor(@Field("projectId") long projectId, @Field("userId") long userId, @Field("color") int colorInt);

    /**
     * 编辑项目成员
     *
     * @param projectId 工程Id
     * @param users 成员id json string
     * @return 结果
     */
    @FormUrlEncoded
    @POST("project/editWorkers")
    Flowable<BaseResponse> editWorks(@Field("projectId") long projectId, @Field("users") String users);
    /**
     * Calls the project/getProjectById path but parses the reply as AtlasResponse, and takes the
     * project id as a String rather than the long used by other calls.
     */
    @GET("project/getProjectById")
    Flowable<AtlasResponse> getAtlasImgs(@Query("projectId") String projectId);

    /**
     * The absolute URL bypasses the base URL; the query already written in the annotation is kept
     * and DIR is appended after it. The raw ResponseBody goes to the caller, who must read and
     * close it.
     */
    @GET("http://flashair/command.cgi?op=100")
    Flowable<ResponseBody> getFlashFile(@Query("DIR") String floder);

    /**
     * One reply carries the picture as data and its lines as extra, so a single request loads
     * both.
     */
    @GET("project/getFloorPlanPicture")
    Flowable<DataAndExtraResponse<FloorPlanPicture, List<Line>>> getFloorPlanPicture(@Query("floorPlanPictureId") long floorPlanPictureId);

    /**
     * Sends the whole list as one body so every FaroEntity in it is renamed in one request;
     * changeFarosWifi below uses the same shape for the Wi-Fi name.
     */
    @POST("file/batchUpdateFaroFileName")
    Flowable<BaseResponse> changeFaroFileName(@Body List<FaroEntity> faroEntities);

    @POST("file/batchUpdateFaroWifiName")
    Flowable<BaseResponse> changeFarosWifi(@Body List<FaroEntity> faroEntities);

    /**
     * Returns a Call rather than an Rx type: the caller runs execute() off the main thread or uses
     * enqueue(), and a Call can run only once unless it is cloned.
     */
    @POST("project/saveLine")
    Call<NetResponse<Line>> saveLine(@Body Line line);

    /**
     * The line UUID goes as a query parameter on a POST that has no body.
     */
    @POST("project/deleteLine")
    Call<NetResponse<Line>> deleteLine(@Query("lineUUID") String lineUUID);

    /**
     * Form-encoded POST that carries all picture ids in one field, so the caller joins them first.
     */
    @FormUrlEncoded
    @POST("project/deleteFloorPlanPictureByIds")
    Flowable<BaseResponse> deletePlanPic(@Field("floorPlanPictureIds") String picIds);

    /**
     * Deletes the cameras of one standing position, identified by the UUID passed in asString.
     */
    @FormUrlEncoded
    @POST("project/deleteCameras")
    Flowable<BaseResponse> deleteCameras(@Field("standingPositionUUID") String asString);

    /**
     * 同一个位置的点扫，第一次扫的时候，传0
     *
     * @param standUUID      站点UUID
     * @param editTime       指针改变时间
     * @param addNum         指针改变计数，每加一个  +1
     * @param userSetViewId  userSetViewId
     */
    @FormUrlEncoded
    @POST("project/changeStandAddId")
    Flowable<NetResponse> changeStandAddId(@Field("standUUID") String standUUID, @Field("editTime") long editTime,
                                           @Field("addNum") int addNum, @Field("userSetViewId") int userSetViewId);

    /**
     * Sends a file part plus described fields, with each map key becoming a part name. This
     * overload posts to uploadFaroFile, while the map-only postFaro below posts to
     * uploadFaroFileInfoWithOSS.
     */
    @Multipart
    @POST("file/uploadFaroFile")
    Flowable<BaseResponse> postFaro(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> desc);

    /**
     * Map-only multipart post: each entry becomes a part named by its key, so the caller decides
     * the exact set of fields and their media types.
     */
    @Multipart
    @POST("file/uploadThetaFileInfoWithOSS")
    Flowable<BaseResponse> postTheta(@PartMap Map<String, RequestBody> parts);

    /**
     * Map-only overload of postFaro that sends metadata parts only and gets back the saved
     * FaroEntity.
     */
    @Multipart
    @POST("file/uploadFaroFileInfoWithOSS")
    Flowable<NetResponse<FaroEntity>> postFaro(@PartMap Map<String, RequestBody> parts);

    /**
     * Same endpoint and parameter shape as the map-only postFaro, so for the same map both calls
     * build identical requests.
     */
    @Multipart
    @POST("file/uploadFaroFileInfoWithOSS")
    Flowable<NetResponse<FaroEntity>> postFaroFileName(@PartMap Map<String, RequestBody> parts);

    /**
     * Posts camera file metadata as map parts and returns the stored CameraEntity.
     */
    @Multipart
    @POST("file/uploadCameraFileInfoWithOSS")
    Flowable<NetResponse<CameraEntity>> postCamera(@PartMap Map<String, RequestBody> parts);

    /**
     * Sends the FaroEntity as one serialized body rather than as multipart parts, unlike the
     * uploadFaroFileInfoWithOSS calls.
     */
    @POST("file/uploadFaroFileInfo")
    Flowable<NetResponse<FaroEntity>> uploadFaroFileInfo(@Body FaroEntity faroEntity);

    /**
     * The part name for file closes the quoted name and appends filename="image". The
     * Content-Disposition therefore reads name="file"; filename="image", and the server treats the
     * part as a file upload. isComplete is a plain boolean, so the converter turns it into the
     * part body.
     */
    @Multipart
    @POST("file/uploadFloorPlanPicture")
    Flowable<UpImgResponse> postImg(@Part("fileName") RequestBody fileName, @Part("file\";filename=\"image\"") RequestBody file,
                                    @Part("projectId") RequestBody projectId, @Part("pxEachMeter") RequestBody pxEachMeter,
                                    @Part("uploaderId") RequestBody uploaderId, @Part("uploaderName") RequestBody uploaderName,
                                    @Part("isComplete") boolean isComplete);

    /**
     * The first boolean, named isNew here, is sent as the part isComplete, and the second as the
     * part complete, so callers must match by part name rather than parameter name. All other
     * fields come from the map.
     */
    @Multipart
    @POST("file/updateFloorPlanPictureToOSS")
    Flowable<NetResponse<FloorPlanPicture>> updateFloorPlanPictureToOSS(@Part("isComplete") boolean isNew, @Part("complete") boolean isComplete,
                                                                        @PartMap Map<String, RequestBody> parts);

    /**
     * Same part layout as updateFloorPlanPictureToOSS, but posted to the upload path instead of
     * the update path.
     */
    @Multipart
    @POST("file/uploadFloorPlanPictureToOSS")
    Flowable<NetResponse<FloorPlanPicture>> uploadFloorPlanPictureToOSS(@Part("isComplete") boolean isNew, @Part("complete") boolean isComplete,
                                                                        @PartMap Map<String, RequestBody> parts);

    /**
     * Posts a FaroEntity as the body to file/uploadPointCloud and returns the entity sent back.
     */
    @POST("file/uploadPointCloud")
    Flowable<NetResponse<FaroEntity>> notifyPointCloudService(@Body FaroEntity faroEntity);

    /**
     * Map-only multipart counterpart of postTheta, sent to the update path.
     */
    @Multipart
    @POST("file/updateThetaFileInfoWithOSS")
    Flowable<BaseResponse> updateTheta(@PartMap Map<String, RequestBody> parts);

    /**
     * Each argument is a ready RequestBody, and several go out under names that differ from the
     * parameter: mapDrawId as floorPlanPictureId, showName as saveFileName, matrix as
     * leftTopMatrix. Retrofit skips a null part, so that field is then absent from the request.
     */
    @Multipart
    @POST("file/uploadFaroPlyFileInfoWithOSS")
    Flowable<NetResponse<FaroPlyPicEntity>> upFaroPlyPic(@Part("floorPlanPictureId") RequestBody mapDrawId, @Part("projectId") RequestBody projectId,
                                                         @Part("originalFileName") RequestBody originalName, @Part("saveFileName") RequestBody showName,
                                                         @Part("uploaderId") RequestBody uploaderId, @Part("uploaderName") RequestBody uploaderName,
                                                         @Part("uploadTime") RequestBody uploadTime, @Part("OSSPath") RequestBody OSSPath,
                                                         @Part("standUuid") RequestBody standUuid, @Part("leftTopMatrix") RequestBody matrix,
                                                         @Part("picMoveInfo") RequestBody picMoveInfo, @Part("faroName") RequestBody faroName,
                                                         @Part("width") RequestBody width, @Part("height") RequestBody height);

    /**
     * Both ids are boxed Longs, so a null one is left out of the query. mapDrawId is sent as
     * projectId and faroPicId as floorPicId.
     */
    @GET("file/getFaroPlyPicInfo")
    Flowable<NetResponse<List<FaroPlyPicEntity>>> getFaroPlyPicInfo(@Query("projectId") Long mapDrawId, @Query("floorPicId") Long faroPicId);

    @GET
    Flowable<ResponseBody> downloadFaroFiles(@Url String zip);

    /**
     * The given URL replaces the base URL, standingPositionUUID is appended to it as a query
     * parameter, and the reply is an untyped NetResponse.
     */
    @GET
    Flowable<NetResponse> getFaroStandPly(@Url String zip, @Query("standingPositionUUID") String standingPositionUUID);

    /**
     * The third-party id travels in the header named by NordelinLoginManager.NORDELIN_TOKEN_HEADER
     * rather than in the URL; Retrofit leaves the header out when the value is null.
     */
    @GET("user/thirdParty/login")
    Flowable<NetResponse<List<User>>> thirdPartyLogin(@Header(NordelinLoginManager.NORDELIN_TOKEN_HEADER) String openId);

    /**
     * Login by telephone and password, with the reply data parsed as a list of User.
     */
    @GET("user/login")
    Flowable<NetResponse<List<User>>> login(@Query("telephone") String telephone, @Query("password") String password);
    /**
     * 新建站点
     *
     * @param requestBody requestBody
     * @return 新站点
     */
    @POST("project/addStandingPosition")
    Flowable<NetResponse<StandingPosition>> addStandingPosition(@Body RequestBody requestBody);

    /**
     * The caller builds the RequestBody, including its media type. The reply holds a single
     * StandingPosition even though a list is posted.
     */
    @POST("project/addStandingPositionList")
    Flowable<NetResponse<StandingPosition>> addStandingPositionList(@Body RequestBody requestBody);

    /**
     * 更新站点
     *
     * @param requestBody requestBody
     * @return 站点
     */
    @POST("project/updateStandingPosition")
    Flowable<NetResponse<StandingPosition>> updateStandingPosition(@Body RequestBody requestBody);

    /**
     *  删除站点
     * @param uuid  uuid
     * @return 删除状态
     */
    @GET("project/deleteStandingPosition")
    Flowable<NetResponse<String>> deleteStandingPosition(@Query("standingPositionUUID")String uuid);

    /**
     * Looks up one standing position by UUID; getLocationThetas at the end reaches the same reply
     * type by numeric id.
     */
    @GET("project/getStandingPositionByUUID")
    Flowable<StandThetaResponse> getStandingPositionByUUID(@Query("standingPositionUUID")String uuid);

    /**
     * Fetches the AppVersion record for the given app type.
     */
    @GET("file/getAppVersion")
    Flowable<NetResponse<AppVersion>> getAppVersion(@Query("appType") String appType);

    /**
     * PATCH on the project resource: projectId fills the {projectId} path segment and the pay
     * fields go as query parameters. With default string conversion, payMoney is written by
     * BigDecimal.toString, so a value with negative scale such as 1E+3 appears as "1E+3", not
     * "1000".
     */
    @PATCH("project/{projectId}")
    Flowable<NetResponse> updatePayState(@Path("projectId")long projectId, @Query("payType")String payType, @Query("payMoney")BigDecimal money, @Query("fileType")String fileType);

    /**
     * Identifies the project by name only, so projects that share a name cannot be told apart by
     * this call.
     */
    @GET("project/deleteProjectByProjectName")
    Flowable<BaseResponse> deleteProject(@Query("projectName")String projectName);

    /**
     * 获取项目工程的支付标识
     *
     * @param projectId 工程ID
     * @return payState
     */
    @GET("project/{projectId}/type")
    Flowable<NetResponse<String>> getPayState(@Path("projectId")long projectId);

    /**
     * 获取地图坐标
     *
     * @param coordtype x y
     * @param location  29.564028,106.550537
     * @param output    json格式
     * @param pois      1
     * @param ak        YOUR_BAIDU_AK
     * @return Observable
     */
    @GET("http://api.map.baidu.com/geocoder/v2/")
    Observable<BaiduLocationResult> getBaiduLocation(@Query("coordtype")String coordtype, @Query("location")String location,
                                                     @Query("output")String output, @Query("pois")String pois, @Query("ak")String ak);
    /**
     * Fetches a standing position by numeric id into the same StandThetaResponse that
     * getStandingPositionByUUID returns.
     */
    @GET("project/getStandingPosition")
    Flowable<StandThetaResponse> getLocationThetas(@Query("standingPositionId")long standingPositionId);

}
