/*
 * Shows a picture read from a file path in a CropPicView. The user picks a color and a
 * pixels-per-metre scale from two spinners, toggles cut-edge and drag-parent modes, then crops,
 * names and saves the result locally. Intent extras are read once in initData, before the title,
 * spinners and presenter are set up. The presenter reads and saves, and it calls back through the
 * view methods to set the bitmap, the size texts and the progress message. killMyself either posts
 * a refresh event or sets a result, and then finishes.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.di.component.DaggerDrawXyNewComponent;
import com.nordelin.pointcloud.di.module.DrawXyNewModule;
import com.nordelin.pointcloud.event.RefreshImgEvent;
import com.nordelin.pointcloud.mvp.contract.DrawXyNewContract;
import com.nordelin.pointcloud.mvp.presenter.DrawXyNewPresenter;
import com.nordelin.pointcloud.widget.CropPicView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.simple.eventbus.EventBus;

public class DrawXyNewActivity extends BaseActivity<DrawXyNewPresenter> implements DrawXyNewContract.View {


    /**
     * Intent extra key for the path of the picture to read. It is public static so callers can use
     * it to build the launch intent.
     */
    public static String FILE_URI = "FILE_URI";
    private String color;
    @BindView(R.id.color_spinner)
    Spinner colorSpinner;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.crop_pic_view)
    CropPicView mCropPicView;
    @BindView(R.id.ctv_drag_parent)
    CheckedTextView ctvDragParent;
    @BindView(R.id.ctv_cut_edge)
    CheckedTextView ctvCutEdge;
    private long projectId;
    private String projectName;
    private String type;
    private GESTURE_MODE mode;
    @BindView(R.id.px_num)
    TextView pxText;
    @BindView(R.id.wh_num)
    TextView whText;
    @BindView(R.id.px_spinner)
    Spinner pxSpinner;

    private ProgressDialog mProgressDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDrawXyNewComponent.builder()
                .appComponent(appComponent)
                .drawXyNewModule(new DrawXyNewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_draw_xy_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Calls BaseUrl.changeNet unless APP_STATUS is 1, and does so before any presenter work
        // starts.
        if (BaseUrl.APP_STATUS != 1)
            BaseUrl.changeNet(this);

        String filePath = getIntent().getStringExtra(FILE_URI);
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getLongExtra("projectId", 0);
        isMerge = getIntent().getBooleanExtra("isMerge", false);
        type = getIntent().getStringExtra("type");

        // initTitle must run before startRead because it creates mProgressDialog, which the
        // presenter's progress callbacks use.
        initTitle();
        initSpinner();

        // The presenter receives the activity before reading starts. The gesture mode is read from
        // preferences last.
        mPresenter.setActivity(this);
        mPresenter.startRead(filePath);
        getGestureSettings();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initTitle() {
        setSupportActionBar(mToolbar);
        setTitle(projectName + getString(R.string.xy_plan));

        // The dialog is indeterminate and not cancellable, so the user cannot dismiss it while the
        // picture is read; hideLoading dismisses it.
        mProgressDialog = ProgressDialog.show(DrawXyNewActivity.this,
                "", getString(R.string.read_xy), true,
                false);


        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Routes the toolbar arrow through onBackPressed so it shows the same exit confirmation.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initSpinner() {
        final String[] colors = getResources().getStringArray(R.array.colors);
        ArrayAdapter<String> colorAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, colors);
        colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        colorSpinner.setAdapter(colorAdapter);
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected string goes to the presenter unchanged. removeBitmap gets -1 here,
                // whereas the scale spinner passes its selected index.
                color = colors[position];
                mPresenter.setColor(color);
                mPresenter.removeBitmap(-1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        final String[] pxs = getResources().getStringArray(R.array.pxs);
        ArrayAdapter<String> pxAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, pxs);
        pxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pxSpinner.setAdapter(pxAdapter);
        pxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Resets any view scaling to 1 before the new scale is applied.
                mCropPicView.setScaleY(1);
                mCropPicView.setScaleX(1);

                // The unit suffix is stripped before parsing, so an entry such as "50px/m" gives
                // 50.0. An entry whose remainder is not a number throws NumberFormatException.
                float pxI = Float.valueOf(pxs[i].replace("px/m", ""));
                mPresenter.setPx(pxI);
                mPresenter.removeBitmap(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Gesture handling modes, read from the gesture_list_preference setting and passed to
     * CropPicView.
     */
    public enum GESTURE_MODE {
        DEFAULT,
        TWO,
        THREE
    }

    private void getGestureSettings() {

        // Falls back to "3" when the preference is unset, so THREE is what an unset preference
        // yields. Any value other than "1", "2" or "3" leaves DEFAULT.
        String gestureMode = PreferenceManager.getDefaultSharedPreferences(this).getString("gesture_list_preference", "3");

        mode = GESTURE_MODE.DEFAULT;
        switch (gestureMode) {
            case "1":
                mode = GESTURE_MODE.DEFAULT;
                break;
            case "2":
                mode = GESTURE_MODE.TWO;
                break;
            case "3":
                mode = GESTURE_MODE.THREE;
                // Only THREE hides the drag-parent toggle, and onClick has no drag-parent branch
                // for THREE.
                ctvDragParent.setVisibility(View.GONE);
                break;
        }


        mCropPicView.setGestureMode(mode);

    }

    @OnClick({R.id.ok_img, R.id.ctv_cut_edge, R.id.ctv_drag_parent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_img:
                // A null crop means nothing has been cut, so the user is told to cut first and no
                // dialog opens.
                Bitmap cropBitmap = mCropPicView.cropBitmap();
                if (cropBitmap == null) {
                    showMessage(getString(R.string.please_cut));
                    break;
                }
                showInputDialog(cropBitmap);
                break;
            case R.id.ctv_cut_edge:
                // All three mode branches apply the same toggle. Cut-edge flips, while drag-parent
                // is always unchecked and turned off in CropPicView, so the two modes are never on
                // together.
                if (mode == GESTURE_MODE.DEFAULT) {
                    if (ctvCutEdge.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvCutEdge.setChecked(true);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(true);
                        mCropPicView.setParentMode(false);
                    }

                } else if (mode == GESTURE_MODE.TWO) {
                    if (ctvCutEdge.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvCutEdge.setChecked(true);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(true);
                        mCropPicView.setParentMode(false);
                    }
                } else {
                    if (ctvCutEdge.isChecked()) {
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                    } else {
                        mCropPicView.setCutMod(true);
                        mCropPicView.setParentMode(false);
                        ctvCutEdge.setChecked(true);
                        ctvDragParent.setChecked(false);
                    }
                }
                break;
            case R.id.ctv_drag_parent:
                // Mirrors the cut-edge toggle but only for DEFAULT and TWO. In THREE the click
                // changes nothing, which matches the hidden control.
                if (mode == GESTURE_MODE.DEFAULT) {
                    if (ctvDragParent.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(true);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(true);
                    }

                } else if (mode == GESTURE_MODE.TWO) {
                    if (ctvDragParent.isChecked()) {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(false);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(false);
                    } else {
                        ctvCutEdge.setChecked(false);
                        ctvDragParent.setChecked(true);
                        mCropPicView.setCutMod(false);
                        mCropPicView.setParentMode(true);
                    }
                }
                break;
        }
    }

    /**
     * Taken from the isMerge extra, default false, and passed unchanged to saveLoaclPic.
     */
    private boolean isMerge;

    private void showInputDialog(final Bitmap cropBitmap) {

        // The input is prefilled with the presenter's suggested name for this project and does not
        // accept empty input. The input callback is empty because the name is read only when the
        // positive button is pressed.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.picture_name)
                .input(getString(R.string.picture_name_input), mPresenter.getPictureName(projectId), false
                        , new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                    }
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive((dialog, which) -> {
                    setDialogStr(getString(R.string.save_local));
                    // Appending "" turns the Editable text into a String.
                    String pictureName = dialog.getInputEditText().getText() + "";
                    mPresenter.saveLoaclPic(projectId, projectName, pictureName, cropBitmap, isMerge);
                })
                .show();

        // Keeps the soft keyboard hidden when the dialog opens.
        materialDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    @Override
    public void setBitmap(Bitmap bitmap) {
        mCropPicView.setImageBitmap(bitmap);
    }

    @Override
    public void setPxText(String px) {
        pxText.setText(px);
    }

    @Override
    public void setWhText(String wh) {
        whText.setText(wh);
    }

    @Override
    public void setDialogStr(String str) {
        // Updates the message of a showing dialog; a dialog that was dismissed gets the new
        // message and is shown again.
        if (mProgressDialog.isShowing())
            mProgressDialog.setMessage(str);
        else if (mProgressDialog == null)
            mProgressDialog = ProgressDialog.show(DrawXyNewActivity.this,
                    "", str, true,
                    false);
        else if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(str);
            mProgressDialog.show();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter's Rx streams be bound to this activity's lifecycle so they end with
        // it.
        return this.bindToLifecycle();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Dismisses the shared dialog; setDialogStr can show it again later.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly. Only the dialog's positive button calls finish, and cancel
        // keeps the user on the screen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.not_cut_upload_is_out)
                .setPositiveButton(R.string.define, (dialog, which) -> {
                    finish();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void changeUi(int px) {
        // Maps a scale value to its spinner position: 100→0, 50→1, 20→2, 10→3, 5→4, 1→5. Any other
        // value leaves the selection as it is. A changed selection triggers the scale spinner
        // listener, which resets scaling and passes the value to the presenter.
        if (px == 100) {
            pxSpinner.setSelection(0);
        } else if (px == 50) {
            pxSpinner.setSelection(1);
        } else if (px == 20) {
            pxSpinner.setSelection(2);
        } else if (px == 10) {
            pxSpinner.setSelection(3);
        } else if (px == 5) {
            pxSpinner.setSelection(4);
        } else if (px == 1) {
            pxSpinner.setSelection(5);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

        // A type of "tango" posts RefreshImgEvent on the default EventBus. Every other type
        // returns DRAW_XY_OK to the calling activity instead. The screen finishes in both cases.
        if (type.equals("tango")) {
            EventBus.getDefault().post(new RefreshImgEvent());
        } else {
            setResult(ProjectActivity.DRAW_XY_OK);
        }
        finish();
    }
}
