package com.nordelin.pointcloud.retrofit.response;

/**
 * Summary of the delivered works inside the assigned order details. No caller reads its fields
 * yet, so it maps none and Gson skips the keys it carries.
 */
public class WorksSummary {
}
