/*
 * Implements Dagger's MembersInjector for the income fragment: it keeps a presenter provider and,
 * for each fragment instance, passes that provider to the base fragment's injector, which fills
 * the inherited presenter field.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.IncomesPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomesSubFragment_MembersInjector implements MembersInjector<IncomesSubFragment> {
    private final Provider<IncomesPresenter> mPresenterProvider;

    public IncomesSubFragment_MembersInjector(Provider<IncomesPresenter> mPresenterProvider) {
        // The assert runs only when assertions are enabled, so a null provider may be accepted
        // here without error.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<IncomesSubFragment> create(Provider<IncomesPresenter> mPresenterProvider) {
        return new IncomesSubFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(IncomesSubFragment instance) {
        // A null fragment is rejected at once with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class's injector sets the presenter field declared in the base fragment.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
