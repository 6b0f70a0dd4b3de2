/*
 * Lets the user draw a signature on a SignaturePad and hands it back through the static
 * mSignatureBitmap field rather than through an Intent. When the screen starts, initData puts any
 * earlier, unrecycled bitmap back on the pad and hides the hint. Drawing hides the hint again, and
 * clearing shows it. Confirming a non-empty pad stores the bitmap with a transparent background,
 * sets SIGNATURE_RESULT_CODE as the result and finishes, so the caller reads mSignatureBitmap once
 * that result code comes back.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.blankj.utilcode.util.ToastUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class SignatureActivity extends BaseActivity {

    public static final int SIGNATURE_RESULT_CODE = 0x10EE;
    /**
     * Static, so the value outlives this activity and is shared with the screen that opens it. It
     * is both the input (an earlier signature to show again) and the output.
     */
    public static Bitmap mSignatureBitmap;

    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_signature;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The isRecycled check keeps a bitmap that has already been recycled from being handed to
        // the pad.
        if (mSignatureBitmap != null && !mSignatureBitmap.isRecycled()) {
            tvHint.setVisibility(View.GONE);
            mSignaturePad.setSignatureBitmap(mSignatureBitmap);
        }
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                if (tvHint.getVisibility() == View.VISIBLE) {
                    tvHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }
        });
    }

    @OnClick({R.id.btn_back, R.id.iv_delete, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                mSignaturePad.clear();
                tvHint.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_confirm:
                // On an empty pad a short toast says the signature cannot be empty, the activity
                // stays open and the stored bitmap is left as it was.
                if (mSignaturePad.isEmpty()) {
                    ToastUtils.showShort("签名内容不能为空");
                    return;
                }

                mSignatureBitmap = mSignaturePad.getTransparentSignatureBitmap();
                // The caller has to match on this custom code, because RESULT_OK is never set
                // here.
                setResult(SIGNATURE_RESULT_CODE);
                finish();
                break;
        }
    }
}
