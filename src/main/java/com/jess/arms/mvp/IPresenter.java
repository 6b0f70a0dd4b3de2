package com.jess.arms.mvp;

/**
 * A presenter as seen by its view.
 */
public interface IPresenter {

    /**
     * Called once the view has received the presenter.
     */
    void onStart();

    /**
     * Called when the view is destroyed; the presenter must release the view and model.
     */
    void onDestroy();
}
