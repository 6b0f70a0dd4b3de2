package com.nordelin.pointcloud.retrofit.response;

/**
 * Summary of a shooting demand inside the order details. No caller reads its fields yet, so it
 * maps none and Gson skips the keys it carries.
 */
public class DemandSummary {
}
