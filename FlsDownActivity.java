package com.nordelin.pointcloud.mvp.ui.activity;

/** Scratch placeholder (never committed). */
public class FlsDownActivity extends android.support.v7.app.AppCompatActivity {
}
