/*
 * Callback pair that a confirmation dialog invokes for its two buttons.
 */
package com.jalnevo.listener;

/**
 * Buttons of a yes/no dialog (MyAlertDialog.chooseDialog).
 */
public interface DialogListener {
    void okListener();

    void cancleListener();
}
