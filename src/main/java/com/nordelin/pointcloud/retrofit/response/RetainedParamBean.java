package com.nordelin.pointcloud.retrofit.response;

/**
 * One entry of the grab failure reason list. No caller reads its fields yet, so it maps none and
 * Gson skips the keys it carries.
 */
public class RetainedParamBean {
}
