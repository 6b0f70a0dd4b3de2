/*
 * Shows a list of failed tasks, one row per DataBean, with the file name, the server's error
 * message, a label for the kind of failure and a retry button whose caption fits that failure.
 * setDataList copies the beans into the adapter's own list and refreshes. onBindViewHolder turns
 * each bean's common error code into the label and the caption. Holders send the retry button's
 * click and a long press on the whole row to one OnItemClickListener, passing the touched view,
 * the row's layout position and its bean.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;

import java.util.ArrayList;
import java.util.List;

public class FaroErrorAdapter extends RecyclerView.Adapter<FaroErrorAdapter.MyViewHolder>{
    public static final int EVENT_SCANNING = 1;                 //总的扫描中状态
    public static final int EVENT_ZIPPING = 2;                  //压缩打包
    public static final int EVENT_UPLOADING = 3;                //上传OSS
    public static final int EVENT_RETRY_ZIPPING = 4;            //重新压缩打包
    public static final int EVENT_RETRY_UPLOADING = 5;          //重新上传OSS
    public static final int EVENT_PLY_PRODUCING = 6;            //生成PLY
    public static final int EVENT_POINT_CLOUD_PRODUCING = 7;    //生成点云
    public static final int EVENT_PLY_OR_POINT_CLOUD_PRODUCING = 8;    //生成点云或者ply
    public static final int EVENT_POINT_CLOUD_UPLOADING = 9;    //上传点云
    /**
     * Error codes compared with getCommonErrorCode in onBindViewHolder. Each code from
     * ERROR_ZIPPING up to ERROR_COLOR_POINT_CLOUD picks a label and a button caption.
     */
    public static final int ERROR_NONE = 0;                     //无错误
    public static final int ERROR_ZIPPING = 1;                  //压缩失败
    public static final int ERROR_UPLOADING = 2;                //上传OSS失败
    public static final int ERROR_PLY = 3;                      //生成ply失败
    public static final int ERROR_POINT_CLOUD = 4;              //生成点云失败
    public static final int ERROR_PLY_OR_POINT_CLOUD = 5;       //生成ply或者点云失败
    public static final int ERROR_POINT_CLOUD_UPLOADING = 6;    //上传点云失败
    public static final int ERROR_COLOR_POINT_CLOUD = 7;        //生成带色点云失败
    private List<FaroInfoListRespone.DataBean> data = new ArrayList<>();
    /**
     * Handed to each holder when the holder is created, so it must be set before the list first
     * builds its rows; holders made earlier keep the listener they got.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faro_error, parent, false);
        return new MyViewHolder(view, onItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FaroInfoListRespone.DataBean dataBean = data.get(position);
        holder.tvOriginalName.setText(dataBean.getOriginalFileName());
        String errorType = null;
        String reoperate = null;
        // Maps the code to texts: for example, code 2 gives the upload-failure label and the
        // re-upload zip caption. ERROR_NONE or any unlisted code falls to default, so both strings
        // are still null when they reach setText.
        switch (dataBean.getCommonErrorCode()) {
            case ERROR_ZIPPING:
                errorType = "错误类型：压缩失败";
                reoperate = "重新压缩fls";
                break;
            case ERROR_UPLOADING:
                errorType = "错误类型：上传oss失败";
                reoperate = "重新上传zip";
                break;
            case ERROR_PLY:
                errorType = "错误类型：转化ply失败";
                reoperate = "重新转化ply";
                break;
            case ERROR_POINT_CLOUD:
                errorType = "错误类型：处理点云失败";
                reoperate = "重新处理点云";
                break;
            case ERROR_PLY_OR_POINT_CLOUD:
                errorType = "错误类型：处理ply或者点云失败";
                reoperate = "重新处理";
                break;
            case ERROR_POINT_CLOUD_UPLOADING:
                errorType = "错误类型：上传点云失败";
                reoperate = "重新上传点云";
                break;
            case ERROR_COLOR_POINT_CLOUD:
                errorType = "错误类型：处理赋色点云失败";
                reoperate = "重新处理";
                break;
            default:
                break;
        }
        holder.tvErrorInfo.setText("错误信息：" + dataBean.getCommonErrorMsg());
        holder.btnReoperate.setText(reoperate);
        holder.tvErrorType.setText(errorType);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDataList(List<FaroInfoListRespone.DataBean> data) {
        // Clears and then copies the given elements, so later changes to the caller's list do not
        // show until setDataList runs again.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        public TextView tvOriginalName;
        public TextView tvErrorInfo;
        public TextView tvErrorType;
        public Button btnReoperate;
        private OnItemClickListener onItemClickListener;

        public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            tvOriginalName = itemView.findViewById(R.id.tv_original_name);
            tvErrorInfo = itemView.findViewById(R.id.tv_error_info);
            tvErrorType = itemView.findViewById(R.id.tv_error_type);
            btnReoperate = itemView.findViewById(R.id.btn_reoperate);

            // Only the button takes the short click, while a long press anywhere on the row
            // reaches onLongClick.
            btnReoperate.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener != null) {
                // getLayoutPosition gives the row's current place in the layout, and the same
                // index picks the bean from data.
                onItemClickListener.onItemClick(v, getLayoutPosition(), data.get(getLayoutPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(onItemClickListener != null) {
                onItemClickListener.onItemLongClick(v, getLayoutPosition(), data.get(getLayoutPosition()));
            }
            // Returning true consumes the long press, so no other handling of it follows.
            return true;
        }
    }

    /**
     * Callback for both gestures. The view passed is the one touched: the button for a click, the
     * row for a long press.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, FaroInfoListRespone.DataBean dataBean);
        void onItemLongClick(View itemView, int position, FaroInfoListRespone.DataBean dataBean);
    }
}
