/*
 * Builds three styled dialogs from layouts: a confirm dialog, a one-button tip dialog and a bottom
 * sheet that lists string items. Each one inflates its layout, fills in the texts, sets a
 * transparent background and wires clicks that dismiss the dialog before any caller callback runs.
 * The confirm dialog is held in a static field, so calls made while it is showing are ignored. Its
 * dismiss listener clears the field so the next call can build a fresh dialog. The tip dialog and
 * the sheet are not tracked, and each call creates a new one.
 */
package com.nordelin.pointcloud.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelin.pointcloud.R;

/**
 * 封装自定义的对话框
 */
public class NordelinDialogs {

    /**
     * The confirm dialog most recently built by showConfirmDialogSingleton, or null after it is
     * dismissed. Every caller shares it.
     */
    private static AlertDialog dialog2;

    /**
     * Description: 显示确认操作对话框
     * 比较通用的场景, 弹出等待响应之后才能继续操作的对话框
     *
     * @param context     上下文
     * @param title       标题
     * @param content     内容
     * @param confirmText 确认按钮文字
     * @param callback    回调
     */
    public static void showConfirmDialogSingleton(Context context, String title, String content, String confirmText,
                                         final ConfirmCallback callback) {
        // A call made while the previous confirm dialog is still showing is dropped, callback
        // included, so a double tap opens only one dialog.
        if (dialog2 == null || !dialog2.isShowing()) {
            dialog2 = new AlertDialog.Builder(context).create();
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_normal, null);

            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);

            // A null title or content shows as empty text and a null confirmText falls back to the
            // default label; the cancel label comes from the layout.
            tvTitle.setText(title == null ? "" : title);
            tvContent.setText(content == null ? "" : content);
            tvConfirm.setText(confirmText == null ? "确认" : confirmText);

            dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The field is cleared only if it still points at this dialog, so a newer
                    // dialog stored by a later call keeps its reference.
                    if (dialog2 == dialog) {
                        dialog2 = null;
                    }
                }
            });
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means this dialog is no longer showing, so the
                    // callback can open another confirm dialog.
                    dialog2.dismiss();
                    // Only the confirm button runs the callback; cancel and any other view just
                    // close the dialog.
                    switch (v.getId()) {
                        case R.id.tv_confirm:
                            if (callback != null) {
                                callback.onConfirmClick();
                            }
                            break;
                        case R.id.tv_cancel:
                        default:
                    }
                }
            };
            tvConfirm.setOnClickListener(listener);
            tvCancel.setOnClickListener(listener);
            dialog2.setView(contentView);
            Window window = dialog2.getWindow();
            if (window != null) {
                // A transparent window background lets the inflated layout's own background
                // replace the default dialog frame.
                window.setBackgroundDrawableResource(R.color.transparent);
            }
            dialog2.show();
        }
    }

    /**
     * Description: 显示提示对话框
     *
     * @param context     上下文
     * @param title       标题
     * @param content     内容
     * @param confirmText 确认按钮文字
     */
    public static void showTipDialog(Context context, String title, String content, String confirmText) {
        // Nothing tracks this dialog, so repeated calls stack dialogs. Texts are set exactly as
        // given, with no defaults for null.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).create();

        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * Description: 显示底部操作滑动菜单
     *
     * @param context     上下文
     * @param title       标题
     * @param cancelText  取消按钮显示文字
     * @param callback    回调
     * @param items       列表数据
     */
    public static void showItemBottomSheet(Context context, String title, String cancelText, final ItemClickCallback callback, String... items) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_nordelin_item_bottom_sheet, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        LinearLayout llContainer = contentView.findViewById(R.id.ll_container);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);

        // Only null hides the title; an empty string still leaves the title view visible.
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvCancel.setText(cancelText == null ? "取消" : cancelText);
        // onCancel fires only from this button. Dismissing the sheet any other way calls neither
        // callback method.
        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });

        // Items are added in varargs order, so the index reported matches the array position. With
        // no items the sheet shows only the title and the cancel button.
        for (int i = 0; i < items.length; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_nordelin_item_bottom_sheet, null);
            // With no title above it, the first item's boundary view is hidden.
            if (title == null && i == 0) {
                itemView.findViewById(R.id.boundary).setVisibility(View.GONE);
            }
            TextView tvItem = itemView.findViewById(R.id.tv_item);
            tvItem.setText(items[i]);

            // A per-iteration copy that the lambda can capture, so for example the third item
            // always reports 2.
            int pos = i;
            tvItem.setOnClickListener(view -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onItemClick(pos);
                }
            });
            llContainer.addView(itemView);
        }
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        if (window != null) {
            // contentView gets its parent only through setContentView, so this lookup must follow
            // that call.
            View bottomSheet = (View) contentView.getParent();
            bottomSheet.setBackgroundResource(R.color.transparent);

            // 通过高度计算使dialog和内容完美匹配
            contentView.measure(0, 0);
            // measure(0, 0) uses unspecified specs, so the measured height is the content's full
            // natural height. Using it as the peek height opens the sheet tall enough to show all
            // of its content.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(contentView.getMeasuredHeight());
        }
        dialog.show();
    }


    /**
     * Description: 确认回调接口
     */
    public interface ConfirmCallback {
        /**
         * Called after the confirm dialog has been dismissed, and only when the confirm button is
         * tapped.
         */
        void onConfirmClick();
    }


    /**
     * Description: 底部选择回调接口
     */
    public interface ItemClickCallback {
        /**
         * index is the zero-based position of the tapped entry in the items passed to
         * showItemBottomSheet.
         */
        void onItemClick(int index);

        void onCancel();
    }


}
