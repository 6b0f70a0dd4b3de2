/*
 * Shows a list of ImageRow entries in a RecyclerView and picks each row's image source in a fixed
 * order: a local file path, then in-memory thumbnail bytes, then a download name. For a download,
 * downloadImg reuses a file under GetFileImg.PROJECT_PATH/thetas if one exists. Otherwise it
 * fetches the bitmap with Glide, writes it to storage and the database on a worker thread, and
 * shows it on the UI thread. saveDb stores the path, upload flag and standing-position UUID on the
 * row, then updates or inserts it through the dao. setDao and setUUID must be called before any
 * row reaches downloadImg, and setActivity before a download finishes.
 */
package com.jalnevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.custom.CheckView;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImgViewHolder> {
    /**
     * Rows in this list are changed in place by saveDb, so the caller's list sees the new file
     * path, upload flag and id.
     */
    private List<ImageRow> imgList;
    private ImgListener imgListener;
    private final int DATE_TYPE = 99;
    private final int IMG_TYPE = 98;
    private Context context;
    private boolean isLongClick;
    /**
     * Index of the row that started selection mode; it is checked once on bind and then reset to
     * -1.
     */
    private int longPosition = -1;
    private boolean allChoose;
    private ThetaDao mThetaDao;
    private String standingPositionUUID;
    private Activity mActivity;
    private ImageLoader mImageLoader;
    /**
     * Only the most recent Glide download target; each downloadImg call overwrites it, so stopGet
     * can cancel only that request.
     */
    private SimpleTarget mTarget;

    public ImageAdapter(Context context, List<ImageRow> imgList, ImgListener imgListener, boolean isLongClick, boolean allChoose,int longPosition,ImageLoader imageLoader) {
        this.context = context;
        this.imgList = imgList;
        this.imgListener = imgListener;
        this.isLongClick = isLongClick;
        this.longPosition = longPosition;
        this.allChoose = allChoose;
        this.mImageLoader = imageLoader;
    }

    public interface ImgListener {
        void imgItemClick(ImageRow row, View view, final int index);

        void imgItemLongClick(ImageRow row, final int index);

    }

    public void setDao(ThetaDao dao) {
        this.mThetaDao = dao;
    }
    public void setActivity(Activity activity){
        mActivity = activity;
    }

    public void setUUID(String uuid) {
        this.standingPositionUUID = uuid;
    }
    /**
     * Cancels the current download and nulls mTarget, which makes a running worker thread skip its
     * save and display steps.
     */
    public void stopGet(){
        if(mTarget!=null){
            Glide.clear(mTarget);
            mTarget = null;
        }
    }

    @Override
    public ImgViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View imgView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_adapter_layout, parent, false);
        View dateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_date_layout, parent, false);
        // Both layouts are inflated on every call, and only the one that matches viewType is
        // wrapped in the holder.
        return viewType == DATE_TYPE ? new ImgViewHolder(dateView, DATE_TYPE) : new ImgViewHolder(imgView, IMG_TYPE);
    }

    @Override
    public void onBindViewHolder(final ImgViewHolder holder, final int position) {
        //设置请求网络加载的宽高
        final int[] wh = {400, 400};
        // All branches request a 400x400 load, and downloadImg reuses this same builder for its
        // later load.
        GlideImageConfig.Buidler buidler = GlideImageConfig.builder();
        if (getItemViewType(position) == IMG_TYPE) {
            // The row object itself is the tag, so the download callback can compare by identity
            // whether this view still shows the same row.
            holder.imageView.setTag(R.id.device_img, imgList.get(position));
            if (imgList.get(position).getFilePath() != null) {
                buidler.file(new File(imgList.get(position).getFilePath()));
                mImageLoader.loadImage(context, buidler.imageView(holder.imageView).size(wh).build());
            } else if (imgList.get(position).getThumbnail() != null) {
                buidler.bytes(imgList.get(position).getThumbnail());
                mImageLoader.loadImage(context,buidler.imageView(holder.imageView).size(wh).build());
            }else if(!imgList.get(position).getDownloadName().isEmpty()){
                downloadImg(position,holder.imageView,buidler,wh);
            }
            // The check state is reset on every bind from allChoose, because recycled holders keep
            // their old state.
            if (allChoose) {
                holder.checkview.setChecked(true);
            } else {
                holder.checkview.setChecked(false);
            }
            if(imgList.get(position).isUpload()){
                holder.okImg.setVisibility(View.VISIBLE);
            }else{
                holder.okImg.setVisibility(View.GONE);
            }
            if (isLongClick) {
                holder.setCheckVisible(true);
                // After it is honoured once, longPosition becomes -1, so rebinding this position
                // no longer forces the check on.
                if (longPosition == position) {
                    holder.checkview.setChecked(true);
                    longPosition = -1;
                }
            } else {
                holder.setCheckVisible(false);
            }
        } else {
            holder.dateText.setText(imgList.get(position).getCaptureDate());
        }
    }

    private void downloadImg(int position, ImageView imgV, GlideImageConfig.Buidler buidler,int[] wh){
        // Existing records for the UUID are read at bind time, and this list later decides whether
        // saveDb updates or inserts.
        final List<ImageRow> imgs = mThetaDao.findLocationAllByUUID(standingPositionUUID);
        final File file = new File(GetFileImg.PROJECT_PATH + "/thetas/" + imgList.get(position).getOriginalFileName());
        // When the file is missing, the bitmap is downloaded and saved; when it exists, the else
        // branch just shows it and records it.
        if (!file.exists()) {
            final int i = position;
            final ImageRow row = imgList.get(position);
            // Variables captured for use inside the callback.
            mTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Writing the file, the database work and compressing to bytes all run off the
                    // main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The first check skips saving when stopGet ran before the bitmap
                            // arrived, and the second check skips posting to the UI after a stop.
                            if(mTarget!=null) {
                                GetFileImg.saveBitmapToSD(resource, file.toString());
                                saveDb(i, file.toString(), imgs);
                                // The bitmap is compressed at quality 100 so the image loader can
                                // load it as bytes.
                                final byte[] b = ImageDispose.getBitmapByte(resource,100);
                                if(mTarget!=null){
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The view may have been recycled for another row
                                            // during the download, so the image is shown only if
                                            // its tag is still this row.
                                            if (imgV.getTag(R.id.device_img) == row) {
                                                mImageLoader.loadImage(context,buidler.bytes(b).imageView(imgV).size(wh).build());
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }).start();
                }
            };
            Glide.with(context).load(BaseUrl.URL + "file/download/" + imgList.get(position).getDownloadName()).asBitmap().into(mTarget);
        } else {
            // An existing file still goes through saveDb, so the row gets its path and upload flag
            // without a new download.
            mImageLoader.loadImage(context,buidler.file(file).imageView(imgV).size(wh).build());
            saveDb(position, file.toString(), imgs);
        }
    }

    /**
     * Example: if imgs holds one record with id 7, the row at i gets id 7 and updateTheta
     * overwrites that record; an empty imgs leads to saveTheta instead.
     */
    private void saveDb(int i, String file, List<ImageRow> imgs){
        imgList.get(i).setFilePath(file.toString());
        imgList.get(i).setUpload(true);
        imgList.get(i).setStandingPositionUUID(standingPositionUUID);
        if (imgs.size() > 0) {
            imgList.get(i).setId(imgs.get(0).getId());
            mThetaDao.updateTheta(imgList.get(i));
        } else {
            mThetaDao.saveTheta(imgList.get(i));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returns 98, the value of IMG_TYPE, for every position, so each row is bound through the
        // image branch.
        return 98;
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    /**
     * Only the views for the holder's type are looked up; the others stay null.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CheckView checkview;
        private TextView dateText;
        private ImageView okImg;

        public ImgViewHolder(final View itemView, int type) {
            super(itemView);
            if (type == IMG_TYPE) {
                imageView = itemView.findViewById(R.id.device_img);
                checkview = itemView.findViewById(R.id.checkview);
                checkview.setCountable(false);
                okImg = itemView.findViewById(R.id.ok_img);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition reads the holder's current position at click time,
                        // not the position it was bound at.
                        imgListener.imgItemClick(imgList.get(getAdapterPosition()), itemView, getAdapterPosition());
                        if (isLongClick) {
                            // In selection mode the checkbox is toggled after the listener is told
                            // about the click.
                            setCheckSelec();
                        }
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        imgListener.imgItemLongClick(imgList.get(getAdapterPosition()), getAdapterPosition());
                        // Returning true consumes the long press, so the click listener does not
                        // fire for the same touch.
                        return true;
                    }
                });
            } else if (type == DATE_TYPE) {
                dateText = itemView.findViewById(R.id.date_text);
            }
        }

        public void setCheckVisible(boolean booleanVal) {
            checkview.setVisibility(booleanVal ? View.VISIBLE : View.GONE);
        }

        /**
         * Flips the checkbox to the opposite of its current state.
         */
        public void setCheckSelec() {
            if (!checkview.isChecked()) {
                checkview.setChecked(true);
            } else {
                checkview.setChecked(false);
            }
        }
    }
}
