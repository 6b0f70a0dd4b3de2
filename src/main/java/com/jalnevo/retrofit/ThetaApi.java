/*
 * Retrofit interface for the camera's Open Spherical Camera endpoints. Device info comes back as a
 * mapped object and command execution as a raw response, and one default method builds a specific
 * command body.
 */
package com.jalnevo.retrofit;

import com.jalnevo.model.ThetaInfo;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The Theta camera's HTTP API (the /osc paths) as Retrofit calls.
 */
public interface ThetaApi {

    /**
     * The camera's model and firmware version.
     */
    @GET("osc/info")
    Observable<ThetaInfo> getThetaVersion();

    /**
     * Runs a camera command given as its JSON body.
     */
    @POST("osc/commands/execute")
    Observable<Response<ResponseBody>> execute(@Body RequestBody command);

    /**
     * Switches the camera to still pictures. The whole response is kept, so callers can read the
     * request that was sent.
     */
    default Observable<Response<ResponseBody>> setImageCaptureMode() {
        // The body is a fixed JSON string sent with a JSON media type. The raw Response is
        // returned unparsed, so the caller checks the HTTP status and reads the body itself.
        return execute(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                "{\"name\":\"camera.setOptions\",\"parameters\":{\"options\":{\"captureMode\":\"image\"}}}"));
    }
}
