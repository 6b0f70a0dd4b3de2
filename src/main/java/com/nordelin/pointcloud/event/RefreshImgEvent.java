/*
 * Empty marker type with no fields or methods, so only its class carries meaning.
 */
package com.nordelin.pointcloud.event;

public class RefreshImgEvent {
}
