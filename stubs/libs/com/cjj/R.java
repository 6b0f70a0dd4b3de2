package com.cjj;

/**
 * Stands in for the resource class of the MaterialRefreshLayout library (com.cjj), which no
 * registry serves: only the id the app's views name, which is the app's own id of that name.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int text = com.nordelin.pointcloud.R.id.text;

        private id() {
        }
    }
}
