package com.nordelin.pointcloud.mvp.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CheckView;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.listen.ClickListener;
import com.nordelin.pointcloud.listen.OSSDownloadCallback;
import com.nordelin.pointcloud.oss.OssService;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a project's floor plan pictures: the album's single pictures (folder "album") or the
 * merged ones (folder "merge"). A picture missing on the phone is fetched from OSS by its
 * downloadName into that folder. Taps and long presses go to the presenter, which keeps the
 * selection in the pictures' checked flags.
 */
public class AtlasAdapter extends RecyclerView.Adapter<AtlasAdapter.ViewHolder> {
    /**
     * Kept by reference: the presenter refills it in place and notifies.
     */
    private List<FloorPlanPicture> mList;
    private Activity mActivity;
    private ImageLoader mImageLoader;
    private ClickListener mClickListener;
    private boolean isAlbum;
    private boolean isCheckView;
    private List<OSSAsyncTask> mTasks = new ArrayList<>();

    public AtlasAdapter(List<FloorPlanPicture> list, Activity activity, ImageLoader imageLoader, ClickListener clickListener, boolean isAlbum) {
        this.mList = list;
        this.mActivity = activity;
        this.mImageLoader = imageLoader;
        this.mClickListener = clickListener;
        this.isAlbum = isAlbum;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView planImg;
        CheckView mCheckView;

        ViewHolder(View itemView) {
            super(itemView);
            planImg = itemView.findViewById(R.id.img_name);
            mCheckView = itemView.findViewById(R.id.checkview);
        }
    }

    /**
     * Shows or hides every tile's check mark (selection mode); the caller notifies.
     */
    public void setCheckView(boolean isCheckView) {
        this.isCheckView = isCheckView;
    }

    /**
     * Cancels the OSS downloads still running, so none loads into a view after the screen goes.
     */
    public void stopGet() {
        for (OSSAsyncTask task : mTasks) {
            task.cancel();
        }
        mTasks.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.img_plan_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FloorPlanPicture picture = mList.get(position);
        holder.mCheckView.setVisibility(isCheckView ? View.VISIBLE : View.GONE);
        holder.mCheckView.setChecked(picture.isChecked());
        String dir = isAlbum ? "album" : "merge";
        File file = picture.getFilePath() != null ? new File(picture.getFilePath())
                : new File(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/" + dir + "/" + picture.getSaveFileName());
        if (file.exists()) {
            mImageLoader.loadImage(mActivity, GlideImageConfig.builder().file(file).imageView(holder.planImg).build());
        } else if (picture.getDownloadName() != null) {
            GetFileImg.creatFile(picture.getProjectName(), dir);
            final ImageView imageView = holder.planImg;
            mTasks.add(OssService.getInstance().asyncGetImage(picture.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    mActivity.runOnUiThread(() -> {
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION && pos < mList.size() && mList.get(pos) == picture) {
                            mImageLoader.loadImage(mActivity,
                                    GlideImageConfig.builder().file(file).imageView(imageView).build());
                        }
                    });
                }

                @Override
                public void onFailure(String info) {
                    KLog.e("onFailure:" + info);
                }
            }));
        }
        holder.planImg.setOnClickListener(v -> mClickListener.click(holder.getAdapterPosition()));
        holder.planImg.setOnLongClickListener(v -> {
            mClickListener.longClick(holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
