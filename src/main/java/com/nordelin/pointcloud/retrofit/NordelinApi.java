/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to one request whose
 * path is relative to the base URL the Retrofit instance is built with, and returns an RxJava
 * Flowable carrying the parsed reply. Replies come in two envelopes: BaseResponse, whose code and
 * message report success or failure, and NetResponse<T>, which also returns data, with paged lists
 * wrapped as Pagelist<T>. Names on the wire come from the annotations, not from the Java parameter
 * names, and these differ in several places. Retrofit builds the query strings, path segments,
 * form fields and multipart parts from the arguments.
 */
package com.nordelin.pointcloud.retrofit;

import com.nordelin.pointcloud.base.NordelinUser;
import com.nordelin.pointcloud.retrofit.response.BaseResponse;
import com.nordelin.pointcloud.retrofit.response.IncomeCumulationBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecEnterpriseProjectBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecGoodsPromotionBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecGoodsSaleBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecMerchantPromotionBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecordBean;
import com.nordelin.pointcloud.retrofit.response.IncomeStatisticBean;
import com.nordelin.pointcloud.retrofit.response.JoinAgreementBean;
import com.nordelin.pointcloud.retrofit.response.ManufactureUnifiedOrderBean;
import com.nordelin.pointcloud.retrofit.response.NetResponse;
import com.nordelin.pointcloud.retrofit.response.OrderDetailAssignedBean;
import com.nordelin.pointcloud.retrofit.response.OrderDetailUnassignedBean;
import com.nordelin.pointcloud.retrofit.response.OrderStateBean;
import com.nordelin.pointcloud.retrofit.response.Pagelist;
import com.nordelin.pointcloud.retrofit.response.PhotographicEquipmentBean;
import com.nordelin.pointcloud.retrofit.response.RetainedParamBean;
import com.nordelin.pointcloud.retrofit.response.ShootingOrderBean;
import com.nordelin.pointcloud.retrofit.response.UpdateInfoBean;
import com.nordelin.pointcloud.retrofit.response.VerifyCodeBean;
import com.nordelin.pointcloud.retrofit.response.WithdrawalRecordBean;
import com.nordelin.pointcloud.retrofit.response.WithdrawalStatisticBean;
import com.nordelin.pointcloud.retrofit.response.WxUserInfoBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NordelinApi {

    @Multipart
    @POST("c/checkInProtocol")
    Flowable<BaseResponse> saveJoinAgreement(@Part MultipartBody.Part file,
                                             @Part("bizType") RequestBody bizType);

    /**
     * Uses GET on the same path that saveJoinAgreement posts to. Here bizType goes in the query
     * string instead of in a multipart part, and a null bizType is left out of the URL entirely.
     */
    @GET("c/checkInProtocol")
    Flowable<NetResponse<JoinAgreementBean>> getJoinAgreement(@Query("bizType") String bizType);

    //获取更新信息
    @GET("open/c/pointcloudApp")
    Flowable<NetResponse<UpdateInfoBean>> getUpdateInfo();

    /**
     * 根据手机号获取对应摄影设备信息
     * @param phoneNumber 手机号
     */
    @GET("owner/{phoneNumber}/photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentBean>> getPhotographicEquipment(@Path("phoneNumber") String phoneNumber);


    /**
     * 客户端获取 未完成，已完成，未抢拍摄任务列表
     * @param q 查询条件
     * @param pageNum 当前页数
     * @param pageSize 每页显示条数
     */
    @GET("c/unassignedShootDemands")
    Flowable<NetResponse<Pagelist<ShootingOrderBean>>> getUnassignedShootingOrders(@Query("q") String q,
                                                                   @Query("pageNum") int pageNum,
                                                                        @Query("pageSize") int pageSize);

    /**
     * Uses the same paging shape as the unassigned list: q, the query condition, is left out when
     * null, and pageNum and pageSize are always sent. Only the path differs among the three list
     * calls, so renaming a query parameter here means changing it in all three.
     */
    @GET("c/uncompletedShootDemands")
    Flowable<NetResponse<Pagelist<ShootingOrderBean>>> getUnfinishedShootingOrders(@Query("q") String q,
                                                                 @Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize);

    /**
     * This is the third list call sharing q, pageNum and pageSize. Its reply is a Pagelist of
     * ShootingOrderBean like the other two, so all three replies parse into the same type.
     */
    @GET("c/completedShootDemands")
    Flowable<NetResponse<Pagelist<ShootingOrderBean>>> getFinishedShootingOrders(@Query("q") String q,
                                                               @Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);

    //获取可提现金额
    @GET("c/my/statisticalSummary/canWithdrawal")
    Flowable<NetResponse<WithdrawalStatisticBean>> getWithdrawalStatistic();

    //提现记录
    @GET("c/withdrawalList")
    Flowable<NetResponse<Pagelist<WithdrawalRecordBean>>> getWithdrawalRecords(@Query("states") String[] states,
                                                                                        @Query("q") String q,
                                                                                        @Query("pageNum") int pageNum,
                                                                                        @Query("pageSize") int pageSize);

    //获取微信收款方账号信息
    @GET("c/wx/user/info")
    Flowable<NetResponse<WxUserInfoBean>> getWxUserInfo();

    /**
     * The Java parameter tradate is sent as trade_date, because the wire name follows the
     * annotation. The value passes through as a string, with no date format checked here, and a
     * null value drops the parameter from the URL.
     */
    @GET("c/my/statisticalSummary")
    Flowable<NetResponse<IncomeStatisticBean>> getIncomeStatistic(@Query("trade_date") String tradate);

    //获取累计收益
    @GET("c/my/cumulativeSummary")
    Flowable<NetResponse<IncomeCumulationBean>> getIncomeCumulation();

    //获取收入记录列表 -- 接单
    @GET("c/my/middleSaleRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getMiddleSaleIncomes(@Query("startTime") String startTime,
                                                                                     @Query("endTime") String endTime,
                                                                                     @Query("pageNum") int pageNum,
                                                                                     @Query("pageSize") int pageSize);

    //获取收入记录列表 -- 小票
    @GET("c/my/receiptSaleRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getReceiptSaleIncomes(@Query("startTime") String startTime,
                                                                                     @Query("endTime") String endTime,
                                                                                     @Query("pageNum") int pageNum,
                                                                                     @Query("pageSize") int pageSize);

    //获取收入记录列表 -- 广告任务推广
    @GET("c/my/scanTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getAdPromotionTaskIncomes(@Query("startTime") String startTime,
                                                                                         @Query("endTime") String endTime,
                                                                                         @Query("pageNum") int pageNum,
                                                                                         @Query("pageSize") int pageSize);

    //获取收入记录列表 -- 广告推广累计收益
    @GET("c/adTotalRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getAdTotalIncomes(@Query("startTime") String startTime,
                                                                                 @Query("endTime") String endTime,
                                                                                 @Query("pageNum") int pageNum,
                                                                                 @Query("pageSize") int pageSize);

    //获取收入记录列表 -- 小票市场推广
    @GET("c/projectTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getProjectPromotionIncomes(@Query("startTime") String startTime,
                                                                                          @Query("endTime") String endTime,
                                                                                          @Query("pageNum") int pageNum,
                                                                                          @Query("pageSize") int pageSize);

    //获取收入记录列表 -- 流量推广
    @GET("c/flowTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getFlowPromotionIncomes(@Query("startTime") String startTime,
                                                                                       @Query("endTime") String endTime,
                                                                                       @Query("pageNum") int pageNum,
                                                                                       @Query("pageSize") int pageSize);

    //获取收入记录列表 -- 小票补拍
    @GET("c/fcRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getProjectIncomes(@Query("startTime") String startTime,
                                                                                @Query("endTime") String endTime,
                                                                                @Query("pageNum") int pageNum,
                                                                                @Query("pageSize") int pageSize);

    // 获取收入记录列表 -- 广告推广商品销售收益列表
    @GET("c/ministore/productSaleRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecGoodsSaleBean>>> getGoodsSaleIncomes(@Query("startTime") String startTime,
                                                                                 @Query("endTime") String endTime,
                                                                                 @Query("pageNum") int pageNum,
                                                                                 @Query("pageSize") int pageSize);


    // 获取收入记录列表 -- 广告推广商品推广收益列表
    @GET("c/ministore/consumerTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecGoodsPromotionBean>>> getGoodsPromotionIncomes(@Query("startTime") String startTime,
                                                                                        @Query("endTime") String endTime,
                                                                                        @Query("pageNum") int pageNum,
                                                                                        @Query("pageSize") int pageSize);


    // 获取收入记录列表 -- 广告推广商户推广收益列表
    @GET("c/ministore/businessmanTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecMerchantPromotionBean>>> getMerchantPromotionIncomes(@Query("startTime") String startTime,
                                                                                        @Query("endTime") String endTime,
                                                                                        @Query("pageNum") int pageNum,
                                                                                        @Query("pageSize") int pageSize);

    // 获取收入记录列表 -- 联盟商品推广收益列表
    @GET("c/ministore/union/consumerTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecGoodsPromotionBean>>> getUnionGoodsPromotionIncomes(@Query("startTime") String startTime,
                                                                                          @Query("endTime") String endTime,
                                                                                          @Query("pageNum") int pageNum,
                                                                                          @Query("pageSize") int pageSize);


    // 获取收入记录列表 -- 项目制收益
    @GET("c/enterpriseProjectRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecEnterpriseProjectBean>>> getEnterpriseProjectIncomes(@Query("startTime") String startTime,
                                                                                              @Query("endTime") String endTime,
                                                                                              @Query("pageNum") int pageNum,
                                                                                              @Query("pageSize") int pageSize);



    //提现 -- 对公
    @FormUrlEncoded
    @POST("c/commitWithdrawalBank")
    Flowable<BaseResponse> commitWithdrawalBank(@FieldMap Map<String, String> params);


    //提现 -- 对私
    @FormUrlEncoded
    @POST("c/commitWithdrawalWx")
    Flowable<BaseResponse> commitWithdrawalWx(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("c/login")
    Flowable<NetResponse<NordelinUser>> login(@Field("phone") String user, @Field("password") String pwd);

    //获取注册/忘记密码验证码
    @GET("c/register/verifyCode")
    Flowable<NetResponse<VerifyCodeBean>> getRegisterVerificationCode(@Query("phoneNumber") String phoneNumber);

    /**
     * This is the forgot-password counterpart of getRegisterVerificationCode: it takes the same
     * phoneNumber query and returns the same VerifyCodeBean reply, and only the path differs.
     * resetPassword then takes the same verifyCode, expiredTime and hash trio as registration.
     */
    @GET("c/forgetPwd/verifyCode")
    Flowable<NetResponse<VerifyCodeBean>> getResetPwdVerificationCode(@Query("phoneNumber") String phoneNumber);

    /**
     * Sends a POST with no body: every argument is a query parameter, and any null one is left
     * out, so a null invitedCode gives a URL without invitedCode. verifyCode, expiredTime and hash
     * are sent together, and full_name goes out as fullName. Only success or failure comes back,
     * in a BaseResponse.
     */
    @POST("c/register")
    Flowable<BaseResponse> registerToNordelin(@Query("phoneNumber") String phoneNumber,
                                            @Query("password") String password,
                                            @Query("invitedCode") String invitedCode,
                                            @Query("verifyCode") String verifyCode,
                                            @Query("expiredTime") String expiredTime,
                                            @Query("hash") String hash,
                                            @Query("fullName") String full_name);

    /**
     * Uses the same bodiless query form as registerToNordelin. The new password is sent as newPwd,
     * and verifyCode, expiredTime and hash keep the names used at registration.
     */
    @POST("c/renewPwd")
    Flowable<BaseResponse> resetPassword(@Query("phoneNumber") String phoneNumber, @Query("newPwd") String password, @Query("verifyCode") String verifyCode, @Query("expiredTime") String expiredTime, @Query("hash") String hash);

    //获取抢拍失败原因列表
    @GET("c/retainedParamList")
    Flowable<NetResponse<List<RetainedParamBean>>> getRetainedParamList();


    //客户抢拍任务
    @POST("c/grabShootDemand/{demandId}/grab")
    Flowable<BaseResponse> grabShootingOrder(@Path("demandId") long demandId);

    //普通用户完成补拍任务
    @POST("c/allocatedShootDemand/{id}/completed")
    Flowable<BaseResponse> completeAddOrderWorks(@Path("id") long id);

    //客户端获取订单详情没抢的订单
    @GET("c/unassignedShootDemand/{demandId}/detail")
    Flowable<NetResponse<OrderDetailUnassignedBean>> getOrderDetailUnassigned(@Path("demandId") long demandId);

    //客户端获取订单详情已抢需要完成的
    @GET("c/allocatedShootDemand/{id}/detail")
    Flowable<NetResponse<OrderDetailAssignedBean>> getOrderDetailAssigned(@Path("id") long id);


    //获取我的微单仪设备信息
    @GET("c/photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentBean>> getMyPhotographicEquipment();

    //获取用户订单的状态（支付之后使用）
    @POST("wxOrder/polling")
    Flowable<NetResponse<OrderStateBean>> getOrderStatus(@Query("out_trade_no") String out_trade_no);

    /**
     * 为客户的模型制作下统一订单
     */
    @POST("client/{clientUid}/manufacture/native/unifiedOrder")
    Flowable<NetResponse<ManufactureUnifiedOrderBean>> getUnifiedOrder(@Path("clientUid") long orderid,
                                                         @Query("modelUid") long modelid,
                                                         @Query("unitPriceOfTradingSites") long unitPriceOfTradingSites,
                                                         @Query("numOfTradingSites") int units);

    /**
     * 提交我的微单仪设备信息
     */
    @POST("c/photographicEquipment/save")
    Flowable<NetResponse<PhotographicEquipmentBean>> saveMyPhotographicEquipment(@Query("equipmentName") String equipmentName,
                                                         @Query("imei") String wifiMac,
                                                         @Query("cameraMac") String cameraMac,
                                                         @Query("cameraSerialNumber") String cameraSerialNumber,
                                                         @Query("equipmentMac") String microsampleMac,
                                                         @Query("spareEquipmentMac") String standbyEquipmentMac);
}
