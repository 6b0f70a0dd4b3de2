/*
 * Loads paged income records of twelve different kinds from NordelinApi and hands each page to the
 * view. Every fetch method takes the same start time, end time, page number and page size and
 * forwards them unchanged to its own endpoint. It runs the call on the IO scheduler and delivers
 * on the main thread. All twelve share one result path: loading is hidden, a code-zero response
 * with data calls setIncomeRecords with the list and last-page flag, and any other code shows the
 * server message. Errors are logged with KLog and passed to throwableStr, and each subscription is
 * registered through addDispose.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.IncomeRecordsContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * @Description 收益记录
 */

@ActivityScope
public class IncomeRecordsPresenter extends BasePresenter<IncomeRecordsContract.Model, IncomeRecordsContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * The only network client here; each fetch method calls a different one of its income
     * endpoints.
     */
    private NordelinApi mNordelinApi;

    /**
     * Only stores the injected collaborators and does no I/O, so nothing in construction can fail.
     */
    @Inject
    public IncomeRecordsPresenter(IncomeRecordsContract.Model model, IncomeRecordsContract.View rootView,
            RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager,
            NordelinApi nordelinApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi = nordelinApi;
    }

    /**
     * 收益—项目收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getProjectIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Project income page. The four arguments reach the API exactly as passed, so empty time
        // strings or a zero page are sent as they are.
        Disposable subscribe = mNordelinApi.getProjectIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Hidden before the code is inspected, so the indicator clears on
                            // every delivered response, whether or not records follow.
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                // Code zero with null data is treated as nothing to show: loading
                                // is already hidden, and the view receives neither records nor a
                                // message.
                                if (response.data != null) {
                                    // The view gets the page list and isLastPage together. For
                                    // pageNum 3 and pageSize 20 it receives whatever that page
                                    // holds, and isLastPage tells it whether a later page exists.
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                // A non-zero code, for example 1, skips setIncomeRecords entirely
                                // and shows response.getMsg(), so the view's records are not
                                // updated for this request.
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            // Any error the chain emits lands here instead of in the success
                            // callback. Loading is hidden first, then the error is logged and
                            // handed to throwableStr with the Application.
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        // Registered with the base presenter so its disposal can cancel this request. Nothing here
        // cancels an earlier request, so overlapping calls deliver in completion order.
        addDispose(subscribe);
    }

    /**
     * 收益—流量推广收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getFlowPromotionIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Flow-promotion income page. It shares setIncomeRecords with every other category, so the
        // view cannot tell from the callback which kind arrived and has to remember what it last
        // requested.
        Disposable subscribe = mNordelinApi.getFlowPromotionIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                // Same null-data guard as in getProjectIncomes: a successful
                                // response with no data only hides loading.
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—流量推广项目收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getProjectPromotionIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Project-promotion income page. It follows the same argument handling and the same
        // code-zero and null-data rules as getProjectIncomes, differing only in the endpoint
        // called.
        Disposable subscribe = mNordelinApi.getProjectPromotionIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—直接销售分成收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getReceiptSaleIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Receipt-sale income page. A code-zero response whose data is non-null but has an empty
        // list still reaches setIncomeRecords; a null data is dropped.
        Disposable subscribe = mNordelinApi.getReceiptSaleIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—中间销售分成收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getMiddleSaleIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Middle-sale income page. If it is called again before the previous request finishes,
        // both subscriptions stay alive and each result goes to setIncomeRecords when it arrives.
        Disposable subscribe = mNordelinApi.getMiddleSaleIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—扫描推广收益总收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getAdTotalIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Ad total income page. It is queried with the same time range and paging pair as every
        // other category, so switching category with unchanged arguments fetches the same page
        // number from a different endpoint.
        Disposable subscribe = mNordelinApi.getAdTotalIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—扫描推广任务收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getAdPromotionTaskIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Ad promotion task income page. An error hides loading but sends nothing to
        // setIncomeRecords, so no isLastPage value is delivered for that page.
        Disposable subscribe = mNordelinApi.getAdPromotionTaskIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—电商销售分成收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getGoodsSaleIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Goods-sale income page. The view callbacks run on the main thread because of observeOn,
        // even though the request itself runs on an IO thread.
        Disposable subscribe = mNordelinApi.getGoodsSaleIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—商家推广收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getMerchantPromotionIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Merchant promotion income page. pageNum and pageSize are ints passed straight through
        // with no range check, so a zero or negative page goes to the server unchanged.
        Disposable subscribe = mNordelinApi.getMerchantPromotionIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—电商商品推广收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getGoodsPromotionIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Goods promotion income page. It follows the shared sequence: hideLoading, code check,
        // null-data check, then setIncomeRecords.
        Disposable subscribe = mNordelinApi.getGoodsPromotionIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—联盟商品推广收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getUnionGoodsPromotionIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Union goods promotion income page. Like the others, it reports failures only through
        // showMessage or throwableStr and never retries.
        Disposable subscribe = mNordelinApi.getUnionGoodsPromotionIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 收益—企业项目收益
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageNum   页数
     * @param pageSize  每页尺寸
     */
    public void getEnterpriseProjectIncomes(String startTime, String endTime, int pageNum, int pageSize) {
        // Enterprise project income page, the last of the twelve categories. It differs from
        // getProjectIncomes only in the endpoint it calls.
        Disposable subscribe = mNordelinApi.getEnterpriseProjectIncomes(startTime, endTime, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                if (response.data != null) {
                                    mRootView.setIncomeRecords(response.data.list, response.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the framework helpers and the Application are released;
        // mNordelinApi stays set.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
