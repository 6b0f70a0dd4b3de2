package com.nordelin.pointcloud.mvp.ui.activity;

/** Scratch placeholder (never committed). */
public class StandingPositionDetailActivity extends android.support.v7.app.AppCompatActivity {
}
