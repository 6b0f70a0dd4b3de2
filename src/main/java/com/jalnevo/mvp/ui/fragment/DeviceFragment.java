/*
 * Shows the images found in device storage in a three-column grid and lets the user select and
 * delete them. Once storage permission is granted, getPhoto reads the file list on a worker thread
 * and hands it to the main thread, where PhotoHandler dismisses the progress dialog and refreshes
 * the adapter. A long press switches to selection mode, where clicks toggle paths in deleteFiles.
 * The host activity, which must implement DeviceFragmentListener, is told the mode and the
 * selected count. Each change of mode or select-all builds a new ImageAdapter over the same
 * imgList rather than updating the current one.
 */
package com.jalnevo.mvp.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseFragment;
import com.nordelin.pointcloud.custom.MyAlertDialog;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalnevo.adapter.ImageAdapter;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.DialogListener;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends BaseFragment implements ImageAdapter.ImgListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    ImageLoader mImageLoader;
    private String mParam1;
    private String mParam2;
    private DeviceFragmentListener mListener;
    private List<ImageRow> imgList = new ArrayList<>();
    /**
     * True while in selection mode; it is passed to each new ImageAdapter and decides whether an
     * item click toggles a selection or picks the photo.
     */
    public boolean isLongClick;
    private PhotoHandler photoHandler;
    /**
     * Message code sent on the main thread once imgList is filled; handled only by PhotoHandler.
     */
    private static final int FILE_FINISH = 10;
    private ImageAdapter mImageAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Paths chosen for deletion; its size is the count reported through fileNum.
     */
    private List<String> deleteFiles = new ArrayList<>();
    /**
     * Set when the last chooseAll selected everything, so the next call clears the selection
     * instead.
     */
    private boolean isAllChoose;


    public DeviceFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings travel in the arguments bundle, so onCreate reads them back even after the
     * fragment is recreated.
     */
    public static DeviceFragment newInstance(String param1, String param2) {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created here on the main thread, so the worker thread's posts and FILE_FINISH messages
        // run on the main thread.
        photoHandler = new PhotoHandler(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_layout,container,false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init has to run before the permission result arrives, because getPhoto uses
        // mImageAdapter and the FILE_FINISH case dismisses mProgressDialog, and init sets both.
        init();
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Loading depends on this permission; if it is denied the grid stays empty and only a
        // toast appears.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if(granted) {
                    KLog.e("granted");
                    getPhoto();
                }else {
                    Toast.makeText(getActivity(), R.string.please_give_permission,Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void init() {
        MyAppclication mApplication = (MyAppclication) getActivity().getApplicationContext();
        mImageLoader = mApplication.getAppComponent().imageLoader();
        // The same constructor is called with the long-pressed position in imgItemLongClick and
        // with true as the fifth argument in chooseAll; here both take their other values.
        mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, false, -1, mImageLoader);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The three columns match the layout manager's span count, and the gap is the dp_2
        // dimension converted to pixels.
        mRecycler.addItemDecoration(new SpaceItemDecoration(3, spacingInPixels, false));
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setAdapter(mImageAdapter);

        // Clearing the shared flag here stops onResume, which runs after onActivityCreated, from
        // starting a second load on top of the first.
        ThetaMActivity.photoChange_loca = false;
        // The dialog is only created here; deleteImages shows it and PhotoHandler dismisses it.
        mProgressDialog = MyAlertDialog.progressDialog(getActivity(), 0, getString(R.string.take_photo_later));
    }

    private void getPhoto() {
        // Clearing on the calling thread before the loader starts means a reload does not
        // duplicate rows; the files are read on a worker thread, and the list is filled and the
        // adapter notified on the main thread.
        if (imgList.size() > 0) {
            imgList.clear();
            mImageAdapter.notifyDataSetChanged();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageRow> rows = new ArrayList<>(GetFileImg.getImagePathFromSD());
                photoHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imgList.addAll(rows);
                        // The message is sent in the same posted task right after addAll, so the
                        // adapter is notified only when the rows are already in imgList.
                        photoHandler.sendEmptyMessage(FILE_FINISH);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at once with a RuntimeException, so
        // mListener is set from onAttach until onDetach.
        if (context instanceof DeviceFragmentListener) {
            mListener = (DeviceFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the shared flag is set, and clears it first so that one change causes
        // one reload.
        if (ThetaMActivity.photoChange_loca) {
            ThetaMActivity.photoChange_loca = false;
            getPhoto();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * changeTool receives the current selection-mode state, and fileNum receives the number of
     * selected paths.
     */
    public interface DeviceFragmentListener {
        void changeTool(boolean isChange);
        void fileNum(int num);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every post and message still queued on the handler at this point.
        photoHandler.removeCallbacksAndMessages(null);
    }

    /**
     * In selection mode a click on a photo toggles its path in deleteFiles; otherwise the photo's
     * thumbnail is put in ThetaMActivity.photoBytes. A non-photo item only shows a snackbar. The
     * count is reported in every case: after two photos are selected and one of them is clicked
     * again, fileNum receives 1.
     */
    @Override
    public void imgItemClick(final ImageRow img,View parentView,int position) {
        if (img.isPhoto()) {
            if (isLongClick){
                if (deleteFiles.contains(img.getFilePath())){
                    deleteFiles.remove(img.getFilePath());
                }
                else {
                    deleteFiles.add(img.getFilePath());
                }
            }
            else {
                ThetaMActivity.photoBytes = img.getThumbnail();
            }
        }
        else {
            Snackbar.make(parentView, "This isn't a photo.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
        mListener.fileNum(deleteFiles.size());
    }

    /**
     * Only the first long press has an effect. It enters selection mode, rebuilds the adapter with
     * the pressed position, makes that item's path a selection and reports the count. Later long
     * presses do nothing until hintCheck resets the mode.
     */
    @Override
    public void imgItemLongClick(ImageRow img,int position) {
        if (!isLongClick){
            isLongClick = true;
            mListener.changeTool(isLongClick);
            mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, false, position, mImageLoader);
            mRecycler.setAdapter(mImageAdapter);
            deleteFiles.add(img.getFilePath());
            mListener.fileNum(deleteFiles.size());
        }

    }

    /**
     * Leaves selection mode: it tells the host, rebuilds the adapter with no pressed position, and
     * empties deleteFiles.
     */
    public void hintCheck(){
        isLongClick = false;
        mListener.changeTool(isLongClick);
        mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, false, -1, mImageLoader);
        mRecycler.setAdapter(mImageAdapter);
        deleteFiles.clear();
    }

    /**
     * Because the class is static and holds the fragment only through a weak reference, queued
     * messages do not keep the fragment reachable.
     */
    private static class PhotoHandler extends Handler {
        private WeakReference reference;

        PhotoHandler (Fragment context) {
            reference = new WeakReference(context);
        }

        @Override
        public void handleMessage(Message msg) {
            //更新UI
            DeviceFragment context = (DeviceFragment) reference.get();
            switch (msg.what){
                case FILE_FINISH:
                    // Only deleteImages shows this dialog, so after a plain load the dismiss has
                    // nothing to close.
                    context.mProgressDialog.dismiss();
                    context.mImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Does nothing when no path is selected. After the user confirms, files are deleted one by one
     * on the main thread. The first failure stops the loop with a snackbar and returns, leaving
     * deleteFiles and the selection mode as they were. When every deletion succeeds, the fragment
     * leaves selection mode and reloads, and the reload's FILE_FINISH message dismisses the
     * dialog.
     */
    public void deleteImages() {
        if (deleteFiles.size() > 0){
            MyAlertDialog.chooseDialog(getActivity(), R.string.delete_dialog_message, null, new DialogListener() {
                @Override
                public void okListener() {
                    mProgressDialog.show();
                    for (int i = 0; i < deleteFiles.size(); i++) {
                        if (!CustomUtils.deleteFile(new File(deleteFiles.get(i)))) {
                            Snackbar.make(mRecycler, R.string.are_you_sure_file_right, Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            mProgressDialog.dismiss();
                            return;
                        }
                    }
                    hintCheck();
                    getPhoto();
                }

                @Override
                public void cancleListener() {

                }
            });
        }
    }

    /**
     * Toggles select-all. Everything is selected only when select-all is off and fewer paths are
     * chosen than there are rows. With 5 rows and all 5 already chosen by hand, the call takes the
     * else branch and clears them all. Selecting adds only missing paths, so hand-picked ones are
     * not listed twice. Either way the adapter is rebuilt with the matching flag and the new count
     * is reported.
     */
    public void chooseAll(){
        if (!isAllChoose && deleteFiles.size() < imgList.size()){
            mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, true, -1, mImageLoader);
            mRecycler.setAdapter(mImageAdapter);
            mImageAdapter.notifyDataSetChanged();
            for (int i = 0;i < imgList.size();i++){
                if (!deleteFiles.contains(imgList.get(i).getFilePath()))
                    deleteFiles.add(imgList.get(i).getFilePath());
            }
            isAllChoose = true;
        }
        else {
            mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, false, -1, mImageLoader);
            mRecycler.setAdapter(mImageAdapter);
            mImageAdapter.notifyDataSetChanged();
            deleteFiles.clear();
            isAllChoose = false;
        }
        mListener.fileNum(deleteFiles.size());
    }
}
