/*
 * Shows a remote file entry from SmbFileEntity: its name with slashes removed, a folder or file
 * label, and an info line holding the last-modified time plus, for files, the size in the largest
 * unit whose whole quotient is above 1.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.model.entity.SmbFileEntity;
import com.jess.arms.base.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileHolder extends BaseHolder<SmbFileEntity> {

    @BindView(R.id.iv_avatar)
    ImageView mAvater;
    @BindView(R.id.tv_file_name)
    TextView mFileName;
    @BindView(R.id.tv_file_type)
    TextView mFileType;
    @BindView(R.id.tv_file_info)
    TextView mFileInfo;

    public FileHolder(View itemView) {
        super(itemView);
    }

    /**
     * The pattern gives year/month/day followed by 24-hour time to the second.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Override
    public void setData(SmbFileEntity data, int position) {
        // Every slash is removed, so a directory name such as "scans/" shows as "scans".
        mFileName.setText(data.name.replace("/", ""));
        try {
            String fileSize = "";
            if (data.isDirectory) {
                mFileType.setText("文件夹");
            } else {
                mFileType.setText("文件");
                // Integer division with a strict > 1 test, so a quotient of exactly 1 drops to the
                // next unit. For example, 1,500,000 bytes gives 1 for MB and falls through to 1464
                // KB, while 5,000,000 bytes gives 4 MB.
                if (data.length / (1024 * 1024 * 1024) > 1) {
                    fileSize = data.length / (1024 * 1024 * 1024) + " GB";
                } else if (data.length / (1024 * 1024) > 1) {
                    fileSize = data.length / (1024 * 1024) + " MB";
                } else if (data.length / 1024 > 1) {
                    fileSize = data.length / 1024 + " KB";
                } else {
                    fileSize = data.length + " B";
                }
                // The three spaces separate the size from the date; directories keep fileSize
                // empty and show only the date.
                fileSize = "   " + fileSize;
            }
            mFileInfo.setText(dateFormat.format(new Date(data.lastModifiedTime)) + fileSize);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
