/*
 * Builds an ACTION_SEND intent from the typed text and a formatted subject, hands it to the system
 * chooser and then closes the screen. setupActivityComponent is empty, so nothing is injected and
 * no presenter is used.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.utils.ToolUtils;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;

/**
 * 意见反馈: the user writes what to tell, and it goes out through the app the user picks for
 * sending text (mail, a messenger), with the app's version and the device in the subject.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText feedbackEdit;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.feedback_title);
        feedbackEdit = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send_feedback).setOnClickListener(v -> send());
    }

    private void send() {
        // The text is trimmed first, so text made only of spaces counts as empty and is refused
        // with a snackbar.
        String text = feedbackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            UiUtils.snackbarText(getString(R.string.feedback_no_null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Fills the feedback_subject format with the app name, version name, version code, device
        // model and Android release, in that order, matching the placeholders of that string.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getString(R.string.app_name),
                Util.getPackageInfo(this).versionName, ToolUtils.getVersionCode(this), Build.MODEL, Build.VERSION.RELEASE));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser asks the user to pick the sending app each time instead of using a default
        // app.
        startActivity(Intent.createChooser(intent, getString(R.string.feedback_title)));
        // The screen closes as soon as the chooser opens, whatever the user does next.
        finish();
    }
}
