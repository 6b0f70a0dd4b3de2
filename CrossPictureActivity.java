package com.nordelin.pointcloud.mvp.ui.activity;

/** Scratch placeholder (never committed). */
public class CrossPictureActivity extends android.support.v7.app.AppCompatActivity {
}
