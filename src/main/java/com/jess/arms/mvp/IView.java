package com.jess.arms.mvp;

import android.content.Intent;

/**
 * The UI side of an MVP screen, as seen by its presenter.
 */
public interface IView {

    /**
     * Shows the screen's progress indicator.
     */
    void showLoading();

    /**
     * Hides the screen's progress indicator.
     */
    void hideLoading();

    /**
     * Shows a message to the user.
     */
    void showMessage(String message);

    /**
     * Starts another screen.
     */
    void launchActivity(Intent intent);

    /**
     * Closes the screen.
     */
    void killMyself();
}
