/*
 * Builds a confirm/cancel AlertDialog and forwards only the confirm choice to the host activity.
 * The host is captured in onAttach and released in onDetach.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nordelin.pointcloud.R;

/**
 * Tip shown before a Theta shot; its OK tells the host (OnFragmentInteractionListener), which
 * then starts the shot.
 */
public class ThetaTipFragment extends DialogFragment {
    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other host fails fast at attach time with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(R.string.theta_tip)
                .setPositiveButton(R.string.define, (dialog, which) -> mListener.onFragmentOk())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the dialog from holding a detached activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentOk();
    }
}
