/*
 * Declares a single Retrofit call that posts the model-creation data as a body, with phone and
 * downSampleDistance as query parameters. downSampleDistance is a boxed Double, so passing null
 * drops it from the URL.
 */
package com.nordelin.pointcloud.retrofit;

import com.nordelin.pointcloud.retrofit.request.SliceCreateModelReqData;
import com.nordelin.pointcloud.retrofit.response.NetResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SliceApi {

    /**
     * 同步全景图
     *
     * @param createModelReqData 同步参数
     * @param phone              手机
     * @param downSampleDistance 降采样
     * @return 返回，同步是否成功
     */
    @POST("upload/app/model/create")
    Flowable<NetResponse> createModel(@Body SliceCreateModelReqData createModelReqData, @Query("phone") String phone,
                                      @Query("downSampleDistance") Double downSampleDistance);
}
