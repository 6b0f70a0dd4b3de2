/*
 * Static factories for three dialogs: a spinner ProgressDialog the caller shows, a yes/no
 * AlertDialog that shows itself and reports the pressed button to a DialogListener, and a
 * single-choice list whose clicks go straight to the caller's listener.
 */
package com.nordelin.pointcloud.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nordelin.pointcloud.R;
import com.jalnevo.listener.DialogListener;

/**
 * The app's stock dialogs: a waiting dialog, a yes/no question and a single-choice list.
 */
public class MyAlertDialog {

    /**
     * Private, so the class serves only through its static methods.
     */
    private MyAlertDialog() {
    }

    /**
     * A spinning waiting dialog, not shown yet.
     *
     * @param theme   dialog theme, 0 for the default
     * @param message text beside the spinner, may be null
     */
    public static ProgressDialog progressDialog(Context context, int theme, String message) {
        ProgressDialog dialog = new ProgressDialog(context, theme);
        // Spinner style shows no count, so no maximum or progress value needs setting.
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * Asks a yes/no question and shows it at once; the listener hears which button was pressed.
     *
     * @param title   string resource of the question
     * @param message further text, may be null
     */
    public static AlertDialog chooseDialog(Activity activity, int title, String message, final DialogListener listener) {
        // No cancel listener is set, so closing with Back or an outside touch calls neither
        // listener method.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener must not be null; it is first touched here, at click time, not
                        // while the dialog is built.
                        listener.okListener();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancleListener();
                    }
                })
                .create();
        // Already on screen when returned; the reference lets the caller dismiss it early.
        dialog.show();
        return dialog;
    }

    /**
     * A single-choice list with the item at checked marked; the caller shows and dismisses it.
     */
    public static AlertDialog itemDialog(Context context, String[] items, int checked, DialogInterface.OnClickListener listener) {
        // A checked of -1 marks no item; a click passes the item's index to listener and leaves
        // the dialog open.
        return new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, checked, listener)
                .create();
    }
}
