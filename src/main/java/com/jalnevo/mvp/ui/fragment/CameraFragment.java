/*
 * Shows the connected camera's still pictures in a three-column grid and opens a tapped picture in
 * GLPhotoActivity. loadList asks the camera for image entries with thumbnails on an io thread,
 * maps each entry to an ImageRow, and swaps the rows into imgList on the main thread. It runs
 * whenever the tab becomes visible and the adapter exists, or in onActivityCreated if the tab is
 * already visible. The host activity must implement CameraFragmentListener, and imgList is public
 * so the host can change the shown list directly.
 */
package com.jalnevo.mvp.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseFragment;
import com.jess.arms.utils.SpaceItemDecoration;
import com.socks.library.KLog;
import com.jalnevo.adapter.ImageAdapter;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.jalnevo.utils.ThetaConnector;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Grid of the pictures on the connected camera, newest first, loaded each time the tab is shown.
 * A tap opens the picture in GLPhotoActivity, which saves it on the phone or deletes it from the
 * camera; the host is told the picture's URL.
 */
public class CameraFragment extends BaseFragment implements ImageAdapter.ImgListener {
    /**
     * Argument keys read back in onCreate. The second value is passed on to GLPhotoActivity when a
     * picture is opened.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request limits for camera.listFiles: the most entries to return and the largest thumbnail
     * size to ask for.
     */
    private static final int ENTRY_COUNT = 100;
    private static final int THUMB_SIZE = 640;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * The camera's pictures as shown; the host adds a new shot at the top.
     */
    public List<ImageRow> imgList = new ArrayList<>();
    /**
     * Null until onActivityCreated. setUserVisibleHint checks it, so a visibility change before
     * the view exists does not start a load.
     */
    public ImageAdapter imgAdapter;
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private CameraFragmentListener mListener;

    public CameraFragment() {
        // Required empty public constructor
    }

    public static CameraFragment newInstance(String param1, String param2) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Told the URL of the picture the user opened.
     */
    public interface CameraFragmentListener {
        void cameraListen(Uri uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyAppclication mApplication = (MyAppclication) getActivity().getApplicationContext();
        // The adapter holds imgList itself, so loadList updates that same list in place rather
        // than replacing it.
        imgAdapter = new ImageAdapter(getContext(), imgList, this, false, false, -1, mApplication.getAppComponent().imageLoader());
        mRecycler.addItemDecoration(new SpaceItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_2), false));
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecycler.setAdapter(imgAdapter);
        // setUserVisibleHint can fire before the view exists, while imgAdapter is still null. This
        // check catches that case, so a tab that is visible from the start still loads.
        if (getUserVisibleHint()) {
            loadList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also reloads every time the tab is shown again, so pictures taken in the meantime
        // appear.
        if (isVisibleToUser && imgAdapter != null) {
            loadList();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time lets imgItemClick call mListener without a type check.
        if (context instanceof CameraFragmentListener) {
            mListener = (CameraFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement CameraFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Reads the camera's picture list with thumbnails and shows it.
     */
    private void loadList() {
        // The camera request and the Base64 decoding run on an io thread, and only the final swap
        // of the list runs on the main thread.
        Observable.fromCallable(() -> {
            JSONObject parameters = new JSONObject().put("fileType", "image")
                    .put("entryCount", ENTRY_COUNT).put("maxThumbSize", THUMB_SIZE);
            // A response without results.entries throws JSONException inside the callable. The
            // exception goes to the error callback, and the grid keeps its old rows.
            JSONArray entries = new ThetaConnector(null, null).execute("camera.listFiles", parameters)
                    .getJSONObject("results").getJSONArray("entries");
            List<ImageRow> rows = new ArrayList<>();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                ImageRow row = new ImageRow();
                row.setIsPhoto(true);
                row.setFileId(entry.getString("fileUrl"));
                row.setFileName(entry.getString("name"));
                // size and dateTimeZone are optional: a missing size gives 0 and a missing date
                // gives an empty string. A missing fileUrl or name throws and drops the whole
                // load.
                row.setFileSize(entry.optLong("size"));
                row.setCaptureDate(entry.optString("dateTimeZone"));
                row.setDownloadName("");
                // A thumbnail is present only when the camera sends one; without it, the row's
                // thumbnail stays unset.
                if (entry.has("thumbnail")) {
                    // Base64.decode throws IllegalArgumentException on malformed input, which
                    // fails the whole load the same way a JSON error does.
                    row.setThumbnail(Base64.decode(entry.getString("thumbnail"), Base64.DEFAULT));
                }
                rows.add(row);
            }
            return rows;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(rows -> {
                    // Clears and refills the list the adapter holds, so rows the host inserted
                    // disappear unless the camera lists them too.
                    imgList.clear();
                    imgList.addAll(rows);
                    imgAdapter.notifyDataSetChanged();
                }, throwable -> KLog.e(throwable));
    }

    @Override
    public void imgItemClick(ImageRow img, View view, int index) {
        // Tells the host the picture's URL before opening it. The fileUrl stored as the row's file
        // id serves both as this Uri and as the path handed to GLPhotoActivity.
        mListener.cameraListen(Uri.parse(img.getFileId()));
        GLPhotoActivity.startActivityForResult(getActivity(), GLPhotoActivity.CAMERA_INTO, img, img.getFileId(),
                true, true, true, null, "", 0, 0, mParam2, 0, "", null, null);
    }

    @Override
    public void imgItemLongClick(ImageRow img, int index) {
    }
}
