/*
 * Screen for creating a new project or editing an existing one, chosen by the "type" string in the
 * launching intent's "bundle" extra. initData reads that bundle and, in edit mode, loads the
 * project's workers. It then loads the saved user profile and sets up the views. Only after that
 * does it give the presenter the mode, user, creator id and project id and let it build the
 * adapters. Presenter results come back through the CreateProjectContract.View callbacks, which
 * fill in the location, adapters and loading dialog. Two flags drive navigation: editMember marks
 * member-selection mode, which back, cancel and the toolbar arrow leave first, and editData makes
 * leaving report MainActivity.CREATE_OK through killMyself.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.RLoopRecyclerView;
import com.nordelin.pointcloud.di.component.DaggerCreateProjectComponent;
import com.nordelin.pointcloud.di.module.CreateProjectModule;
import com.nordelin.pointcloud.greendao.WorkerDao;
import com.nordelin.pointcloud.greendao.entity.ProjectWorker;
import com.nordelin.pointcloud.mvp.contract.CreateProjectContract;
import com.nordelin.pointcloud.mvp.presenter.CreateProjectPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.LoopAdapter;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DateTimeUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;


public class CreateProjectActivity extends BaseActivity<CreateProjectPresenter> implements CreateProjectContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_project_name)
    EditText projectNameEdit;
    @BindView(R.id.tv_time)
    TextView timeText;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.switch_view)
    Switch mSwitch;
    @BindView(R.id.company_name)
    TextView companyTv;
    @BindView(R.id.member_recycler)
    RecyclerView memberRecycler;
    @BindView(R.id.ok_button)
    Button okBtn;
    @BindView(R.id.cancel_button)
    Button cancleBtn;
    @BindView(R.id.loop_recycler)
    RLoopRecyclerView loopRecycler;
    @BindView(R.id.create_name)
    TextView createNameTv;


    /**
     * User profile read in initData; supplies userId, userName, companyId and companyName for
     * labels and permission checks.
     */
    private Constant mConstant;
    private ProgressDialog progressDialog;
    private String type;

    /**
     * Filled from the intent only in edit mode; in create mode they keep their null or zero
     * defaults.
     */
    private String projectName, companyName, location, createName;
    private long projectId, createTime, createUserId;
    /**
     * Workers already on the project in edit mode, used by the save permission check and handed to
     * the presenter as the current members.
     */
    private List<ProjectWorker> workers;
    /**
     * editData turns true once the presenter reports a change, so leaving returns CREATE_OK;
     * editMember is true while the member grid is in selection mode and the OK button reads
     * define.
     */
    private boolean editData, editMember;

    /**
     * Clock ticker, started only in create mode and left null in edit mode, hence the null check
     * in onDestroy.
     */
    Disposable disposable;






    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCreateProjectComponent
                .builder()
                .appComponent(appComponent)
                .createProjectModule(new CreateProjectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_create_project;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any APP_STATUS other than 1 triggers changeNet before the rest of the setup.
        if (BaseUrl.APP_STATUS != 1) BaseUrl.changeNet(this);
        // Must run first, because it sets type, which initToolBar, initView and the branch below
        // all read.
        initData();
        initToolBar();
        try {
            // The profile has to be loaded before initView and setInfo, which both read mConstant;
            // on an IO or class error only the stack trace is printed.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        initView();
        // The presenter needs the mode and ids before initAdapter so that it builds the member
        // adapters for the right project.
        mPresenter.setInfo(type, mConstant, createUserId, projectId);
        mPresenter.initAdapter();

        if (type.equals("create")) {
            mPresenter.getLocation();
            mPresenter.getCompanyWorkers(mConstant.companyId);
            // Emits at once and then every second; observeOn moves each tick to the main thread so
            // the TextView can be updated, giving a live clock until onDestroy disposes it.
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        timeText.setText(DateTimeUtil.getNowTime("yyyy/MM/dd HH:mm:ss"));
                    });
            okBtn.setText(R.string.create);
            createNameTv.setText(mConstant.userName);


        } else {
            // In edit mode the stored location is shown as it is, with no hint even when it is
            // empty.
            tvLocation.setHint("");
            tvLocation.setText(location);
            // createTime is epoch milliseconds from the intent, formatted with the same pattern as
            // the live clock.
            timeText.setText(DateTimeUtil.getTimeFromMillisecond(createTime, "yyyy/MM/dd HH:mm:ss"));
            okBtn.setText(R.string.save);
            ((CreateProjectPresenter) mPresenter).setHaveWorker(workers);
            createNameTv.setText(createName);
            mPresenter.getProjectWorkersColor();


        }
    }

    private void initData() {

        // Expects a Bundle under the "bundle" extra holding at least "type"; only the edit branch
        // reads the other keys.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        type = bundle.getString("type");
        if (type.equals("edit")) {
            projectName = bundle.getString("projectName");
            companyName = bundle.getString("companyName");
            projectId = bundle.getLong("projectId");
            location = bundle.getString("location");
            createTime = bundle.getLong("createTime");
            createUserId = bundle.getLong("createUserId");
            createName = bundle.getString("createUserName");
            WorkerDao workerDao = new WorkerDao();
            // Current members are looked up by projectId through WorkerDao.
            workers = workerDao.getWorkersByProjectId(projectId);

        }


    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();

    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        if (type.equals("create"))
            setTitle(R.string.creat_project);
        else
            setTitle(R.string.edit_project);


        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The arrow first leaves member-selection mode and restores the OK label. Outside that
        // mode it closes the screen, through killMyself if data changed so the caller gets
        // CREATE_OK, or through a plain finish otherwise.
        mToolbar.setNavigationOnClickListener(v -> {

            if (editMember) {
                mPresenter.changeMemberAdapter(false);
                editMember = false;
                if (type.equals("create"))
                    okBtn.setText(R.string.create);
                else
                    okBtn.setText(R.string.save);
                return;

            }

            if (editData)
                killMyself();
            else
                finish();


        });


    }

    @Override
    public void onBackPressed() {
        // Same order as the toolbar arrow, except that the last case falls back to the default
        // back behaviour.
        if (editMember) {
            mPresenter.changeMemberAdapter(false);
            editMember = false;
            if (type.equals("create"))
                okBtn.setText(R.string.create);
            else
                okBtn.setText(R.string.save);

        } else if (editData)
            killMyself();
        else
            super.onBackPressed();
    }

    private void initView() {

        // The switch starts on in both modes; OK passes its state to createProject.
        mSwitch.setChecked(true);
        if (type.equals("create")) {
            companyTv.setText(mConstant.companyName);
        } else {
            companyTv.setText(companyName);
            projectNameEdit.setText(projectName);
            // Only the creator may rename an existing project; for everyone else the name is
            // read-only.
            if (mConstant.userId != createUserId) {
                projectNameEdit.setEnabled(false);

            }


        }

        KLog.d(companyTv.getText() + "  " + companyName);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Must match the layout manager's three columns so that SpaceItemDecoration spaces the
        // grid evenly.
        int spanCount = 3; // 3 columns
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_5);
        memberRecycler.addItemDecoration(new SpaceItemDecoration(spanCount, spacing, false));

        memberRecycler.setLayoutManager(gridLayoutManager);
        // The variable is reused for a second manager: a single-row horizontal one for the loop
        // strip.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        loopRecycler.setLayoutManager(gridLayoutManager);

    }

    @OnClick({R.id.cancel_button, R.id.edit_member, R.id.ok_button, R.id.tv_location})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cancel_button:
                // Cancel follows the same three-way logic as back.
                if (editMember) {
                    mPresenter.changeMemberAdapter(false);
                    editMember = false;
                    if (type.equals("create"))
                        okBtn.setText(R.string.create);
                    else
                        okBtn.setText(R.string.save);
                } else if (editData)
                    killMyself();
                else

                    finish();
                break;

            case R.id.ok_button:
                // While members are being selected, OK confirms the selection instead of saving
                // the project. Edit mode hands it to editWorkers, which can throw JSONException;
                // create mode commits it locally and returns to normal mode.
                if (editMember) {
                    try {

                        if (type.equals("edit"))
                            mPresenter.editWorkers();
                        else {
                            mPresenter.changeMemberAdapter(true);
                            editMember = false;
                            okBtn.setText(R.string.create);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        KLog.e(e);
                    }
                    // Returns so that the same click never also saves the project.
                    return;
                }



                // only the creator or a member of the project may save it
                boolean canEdit = false;
                // Create mode skips this check. Example: current userId 7, creator 3 and workers
                // with user ids 3 and 7 give canEdit true at the second worker; with workers 3 and
                // 5 it stays false and a message is shown.
                if (type.equals("edit")) {
                    if (mConstant.userId != createUserId) {

                        for (ProjectWorker worker : workers) {
                            if (mConstant.userId == worker.getUserId()) {
                                canEdit = true;
                                break;
                            }

                        }

                    } else
                        canEdit = true;


                    if (!canEdit) {
                        showMessage(getString(R.string.this_user_no));
                        return;

                    }


                }

                // Trims outer whitespace and then strips every remaining \n and \r, so "Site\r\nA
                // " becomes "Site\r\nA", then "Site\rA", then "SiteA".
                String name = projectNameEdit.getText().toString().trim();
                name = name.replaceAll("[\n]", "").replaceAll("[\r]", "");
                // Takes whatever the location view shows now, which is empty after a tap on it
                // until setLocationDesc delivers an address.
                String location = tvLocation.getText().toString();

                // The company name always comes from the logged-in profile, not from the
                // companyName passed in for edit.
                mPresenter.createProject(name, location, mConstant.companyName, mSwitch.isChecked());
                break;

            case R.id.tv_location:
                // Cleared first so that the old address is gone until setLocationDesc sets the new
                // one.
                tvLocation.setText("");
                mPresenter.getLocation();
                break;

            case R.id.edit_member:
                // In edit mode only the creator may change members; in create mode anyone may.
                if (type.equals("edit") && mConstant.userId != createUserId) {
                    showMessage(getString(R.string.create_can_edit));
                    return;


                }

                // A second tap while already selecting does nothing.
                if (!editMember) {
                    // The loop strip stays hidden during selection until showLoop makes it visible
                    // again.
                    loopRecycler.setVisibility(View.INVISIBLE);
                    mPresenter.changeEditAdapter();
                    editMember = true;
                    okBtn.setText(R.string.define);

                }

                break;


            default:
                break;
        }
    }


    @Override
    public void editSuccess() {
        showMessage("修改成功");
        editData = true;
        editMember = false;
        if (type.equals("create"))
            okBtn.setText(R.string.create);
        else
            okBtn.setText(R.string.save);
    }

    @Override
    public void showLoading() {

        // The text depends on the mode; the dialog is indeterminate and the user cannot cancel it.
        String msg = getString(R.string.creating_project);
        if (type.equals("edit"))
            msg = getString(R.string.saving_project);

        progressDialog = ProgressDialog.show(this, "",
                msg, true, false, null);
    }

    @Override
    public void hideLoading() {
        // Guards against a hide that arrives before any showLoading.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // The caller receives CREATE_OK rather than the default result.
        setResult(MainActivity.CREATE_OK);
        finish();
    }

    @Override
    public void setLocationDesc(String formattedAddress) {

        tvLocation.setText(formattedAddress);
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter tie its Rx streams to this activity, ending each one at the lifecycle
        // event that matches the one it was subscribed in.
        return bindToLifecycle();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        memberRecycler.setAdapter(adapter);
    }

    @Override
    public void setLoopAdapter(LoopAdapter adapter) {
        loopRecycler.setAdapter(adapter);
    }

    @Override
    public void showLoop() {
        loopRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void dissmissLoop() {
        // INVISIBLE keeps the strip's space in the layout, so the rest of the screen does not
        // shift.
        loopRecycler.setVisibility(View.INVISIBLE);

    }

    @Override
    public void editData() {
        // Only records that something changed; the screen stays open.
        editData = true;

    }
}
