/*
 * Shows ImageRow items as cards in a RecyclerView gallery, picking for each row a white-border
 * placeholder with a progress bar, a local file, thumbnail bytes, or a file fetched through
 * OssService. CardAdapterHelper is passed every created and bound card view. Downloads record in
 * mPendingDownloads the file path each ImageView expects, so a finished download loads only into a
 * view still waiting for that same file. setActivity must be called before any download finishes
 * or any cached file loads, because both use mActivity. Binds that carry a payload only move the
 * progress bar.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.listen.OSSDownloadCallback;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.widget.cardgallery.CardAdapterHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private Activity mActivity;
    private Context context;
    /**
     * The constructor replaces this with the caller's list reference, so later changes the caller
     * makes to that list show up at the next bind.
     */
    private List<ImageRow> mList = new ArrayList<>();
    private String projectName;
    private ImageLoader mImageLoader;
    /**
     * Called with the card view both when it is inflated and on every full bind, before any image
     * load starts.
     */
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    /**
     * Cleared through Glide and dropped by stopGet.
     */
    private SimpleTarget mTarget;
    private ImgListener imgListener;
    Target target;
    /** Image views waiting for a download, with the file each one expects. */
    private final Map<ImageView, String> mPendingDownloads = new WeakHashMap<>();

    /**
     * Receives the tapped row, the tapped image view and the position captured when the card was
     * bound.
     */
    public interface ImgListener {
        void imgItemClick(ImageRow item, View view, int position);
    }


    /**
     * mActivity is not set here; setActivity supplies it separately.
     */
    public CardAdapter(Context context, List<ImageRow> mList, ImageLoader mImageLoader, String projectName, ImgListener imgListener) {
        this.context = context;
        this.mList = mList;
        this.mImageLoader = mImageLoader;
        this.projectName = projectName;
        this.imgListener = imgListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        ImageView okImg;
        ImageView bindImg;
        ProgressBar mProgressBar;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.imageView);
            okImg = itemView.findViewById(R.id.is_ok);
            bindImg = itemView.findViewById(R.id.is_bind_fls);
            mProgressBar = itemView.findViewById(R.id.thumb_progress_bar);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the card itself while the parent's layout params
        // still apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_item, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, itemView);
        return new ViewHolder(itemView);
    }

    public void stopGet() {
        if (mTarget != null) {
            Glide.clear(mTarget);
            mTarget = null;
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Logs the image view's measured width and height; before the first layout pass both are
        // 0.
        KLog.d(holder.mImageView.getMeasuredWidth() + " " + holder.mImageView.getMeasuredHeight());
        // A recycled holder may still be waiting on a download started for its previous row;
        // dropping that entry makes that callback skip its load, and a new download below adds a
        // fresh entry.
        mPendingDownloads.remove(holder.mImageView);

        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        GlideImageConfig.Buidler buidler = GlideImageConfig.builder();
        // Rows that are still loading show the placeholder border, hide both badges and show the
        // progress bar; no click listener is set in this branch.
        if (mList.get(position).isLoadingTheta()) {
            buidler.resources(R.drawable.border_white);
            mImageLoader.loadImage(context, buidler.imageView(holder.mImageView).build());
            holder.okImg.setVisibility(View.GONE);
            holder.bindImg.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.VISIBLE);
        } else {
            holder.mProgressBar.setVisibility(View.GONE);
            // Sources are tried in order: file path, then thumbnail bytes, then a download when
            // the save file name is non-empty. If none applies, no load is issued.
            if (mList.get(position).getFilePath() != null) {
                buidler.file(new File(mList.get(position).getFilePath()));
                mImageLoader.loadImage(context, buidler.imageView(holder.mImageView).build());
            } else if (mList.get(position).getThumbnail() != null) {
                buidler.bytes(mList.get(position).getThumbnail());
                mImageLoader.loadImage(context, buidler.imageView(holder.mImageView).build());
            } else if (mList.get(position).getSaveFileName() != null && !mList.get(position).getSaveFileName().isEmpty()) {
                downloadImg(mList.get(position).getProjectName(), position, holder.mImageView, buidler);
            }

            // The listener captures the position given to this bind and reads the row from mList
            // when tapped.
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgListener.imgItemClick(mList.get(position), view, position);
                }
            });

            if (mList.get(position).isUpload()) {
                holder.okImg.setVisibility(View.VISIBLE);
            } else {
                holder.okImg.setVisibility(View.GONE);
            }
            // The bind badge is shown only when getIsBindFls is exactly 1.
            if (mList.get(position).getIsBindFls() == 1) {
                holder.bindImg.setVisibility(View.VISIBLE);
            } else {
                holder.bindImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full rebind. Any payload, for example from
        // notifyItemChanged(pos, "p"), only copies getGetProgress into the bar and leaves the
        // image and badges alone.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // partial update: only refresh the download progress
            holder.mProgressBar.setProgress(mList.get(position).getGetProgress());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Builds the local path as PROJECT_PATH + projectName + "/thetas/" + the row's original file
     * name. An existing file loads at once; otherwise the view is registered as pending and the
     * file is fetched asynchronously by the row's download name.
     */
    private void downloadImg(String projectName, final int position, final ImageView imgV, final GlideImageConfig.Buidler buidler) {

        final File file = new File(GetFileImg.PROJECT_PATH + projectName + "/thetas/" + mList.get(position).getOriginalFileName());
        // Called with the same project name and folder name before the existence check and before
        // any download writes to that path.
        GetFileImg.creatFile(projectName, "thetas");
        if (!file.exists()) {
            // Registered before the request starts so the success callback always finds the entry
            // unless a rebind removed or replaced it.
            mPendingDownloads.put(imgV, file.getAbsolutePath());

            OssService.getInstance().asyncGetImage(mList.get(position).getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                @Override
                public void onSuccess(final String filePath) {
                    // Runs on the download callback's thread, so the view work is posted to the UI
                    // thread through mActivity.
                    PicUtils.refreshSystemPhotos(context.getApplicationContext(), file, mList.get(position).getOriginalFileName());
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the holder was recycled during the download, the load is
                            // skipped so another row's card is left alone.
                            if (!file.getAbsolutePath().equals(mPendingDownloads.get(imgV))) {
                                return;
                            }
                            // Removing the entry means a second callback for the same path finds
                            // nothing and does no second load.
                            mPendingDownloads.remove(imgV);
                            // Loads the path the callback reports, reusing the builder created by
                            // the bind that started the download.
                            mImageLoader.loadImage(context, buidler.file(new File(filePath)).imageView(imgV).build());
                        }
                    });

                }

                @Override
                public void onFailure(String info) {
                    KLog.e("onFailure:" + info);
                }
            });
        } else {
            // A file already on disk loads immediately, with mActivity as the context instead of
            // the constructor's context.
            mImageLoader.loadImage(mActivity, buidler.file(file).imageView(imgV).build());
        }

    }
}
