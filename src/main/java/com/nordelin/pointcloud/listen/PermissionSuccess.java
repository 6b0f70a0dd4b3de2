/*
 * Method annotation carrying a permission request code, kept at runtime so reflection can find the
 * methods marked with it.
 */
package com.nordelin.pointcloud.listen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionSuccess {
    int requestCode();
}
