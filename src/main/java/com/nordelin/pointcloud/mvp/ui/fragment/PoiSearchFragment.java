/*
 * Runs an AMap place search inside a near-full-width dialog, paging results 16 at a time into a
 * list, and hands the picked PoiItem to a listener. Opening the dialog starts a one-shot location
 * request. Its callback runs an empty-keyword search bounded around the fix, and every later edit
 * of the search box re-runs doSearch from page 1. Replies are checked against the current keyword
 * and page so that late answers are dropped. A keyword search that finds nothing but returns
 * suggested cities switches this and later pages to a city-scoped query. Without a network, a
 * retry bar (llWifi) is shown instead.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.ui.adapter.PoiSearchAdapter;
import com.nordelin.pointcloud.utils.LocationHelper;
import com.nordelin.pointcloud.utils.Util;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wyt.searchbox.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchFragment extends DialogFragment implements PoiSearchAdapter.OnItemClickListener, AMapLocationListener {

    public static final String TAG = "PoiSearchFragment";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_delete)
    ImageView btnSearchDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    private Unbinder unbinder;
    /**
     * Number of items asked for per page. Only an empty page marks the end of the data, not a page
     * shorter than this.
     */
    private static final int PAGE_SIZE = 16;
    private PoiSearchAdapter mAdapter;

    /**
     * 1-based page last requested. It is incremented before a load-more request and stepped back
     * when that request fails.
     */
    private int currPage = 1;
    private List<PoiItem> mList = new ArrayList<>();
    private OnPoiSearchResultListener mOnPoiSearchResultListener;
    private String mSearchKeyword;
    /**
     * Set when a plain keyword search returned no POIs but did return suggested cities. It then
     * routes the following pages to getPoisByPageWithCity until a page-1 search resets it.
     */
    private boolean needCityInfo;
    private AMapLocation mLocation;
    private LocationHelper mLocationHelper;

    public static PoiSearchFragment newInstance() {
        Bundle bundle = new Bundle();
        PoiSearchFragment fragment = new PoiSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poisearch, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then. For example, on a 1080 px wide
        // screen the width becomes (int)(1080 × 0.98) = 1058 px, and the dialog is pinned to the
        // top.
        initDialog();
    }

    private void initDialog() {
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98f);
        window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }


    private void initData() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeyboard(getActivity(), etSearch);
                dismiss();
            }
        });
        initRefreshLayout();
        initRecyclerview();
        initSearch();
        getLocation();
    }

    private void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off, so the layout is used only for load-more paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (WiFiUtil.isOpenNetwork(getActivity())) {
                    // Pre-increments, so a failed load-more must be undone by onSearchError to
                    // avoid skipping a page.
                    getPoisByPage(++currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishLoadMore(false);
                    showMessage("网络连接超时");
                }
            }
        });

        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WiFiUtil.isOpenNetwork(getActivity())) {
                    // Searches the typed text again from page 1 after the network comes back.
                    doSearch(etSearch.getText().toString().trim());
                    llWifi.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    showMessage("网络连接超时");
                }

            }
        });
    }

    /**
     * Every search starts with needCityInfo false at page 1, so a new keyword first tries an
     * unscoped query.
     */
    private void getPoisByPage(int currPage) {
        if (currPage == 1) {
            needCityInfo = false;
        }
        if (needCityInfo) {
            getPoisByPageWithCity(currPage);
        } else {
            PoiSearch.Query query = new PoiSearch.Query(mSearchKeyword, "", "");
            // Captures the keyword and page this request was made for, so isStale can compare them
            // when the reply arrives.
            final String keyword = mSearchKeyword;
            query.setPageSize(PAGE_SIZE);
            query.setPageNum(currPage);
            PoiSearch poiSearch = new PoiSearch(getActivity(), query);
            // Only an empty keyword with a known location is bounded, to a circle of radius 1000
            // around the fix. A non-empty keyword searches with no area limit.
            if (TextUtils.isEmpty(mSearchKeyword) && mLocation != null) {
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude()), 1000));
            }
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int code) {
                    if (isStale(keyword, currPage)) {
                        return;
                    }
                    // Only code 1000 is treated as success. Any other code ends a pending
                    // load-more as failed and steps the page back.
                    if (code == 1000) {
                        if (result.getPois() != null && result.getPois().size() > 0) {
                            setPois(result.getPois(), false);
                        } else {
                            if (result.getSearchSuggestionCitys() != null && result.getSearchSuggestionCitys().size() > 0) {
                                needCityInfo = true;
                                // Re-runs the same page scoped to a city. needCityInfo stays true,
                                // so load-more keeps using the city query.
                                getPoisByPageWithCity(currPage);
                            } else {
                                // No POIs and no suggested cities mark this keyword as exhausted.
                                setPois(null, true);
                            }
                        }
                    } else {
                        onSearchError(currPage);
                    }

                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            poiSearch.searchPOIAsyn();
        }

    }

    private void getPoisByPageWithCity(int currPage) {
        // Falls back to a fixed city name when no location fix has arrived.
        String city = mLocation != null ? mLocation.getCity() : "广州";
        PoiSearch.Query query = new PoiSearch.Query(mSearchKeyword, "", city);
        final String keyword = mSearchKeyword;
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(currPage);
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                if (isStale(keyword, currPage)) {
                    return;
                }
                if (code == 1000) {
                    if (result.getPois() != null && result.getPois().size() > 0) {
                        setPois(result.getPois(), false);
                    } else {
                        setPois(null, true);
                    }
                } else {
                    onSearchError(currPage);
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * A reply is dropped when the views are already unbound (ButterKnife unbind nulls
     * refreshLayout) or when the user has since typed another keyword or moved to another page.
     * For example, typing "ab" right after "a" makes the "a" reply stale.
     */
    private boolean isStale(String keyword, int page) {
        return refreshLayout == null || !TextUtils.equals(keyword, mSearchKeyword) || page != currPage;
    }

    /**
     * For example, a failed page-3 load-more sets currPage back to 2, so the next load-more asks
     * for page 3 again. A failed page-1 search leaves the list and state as they were.
     */
    private void onSearchError(int page) {
        if (page > 1) {
            currPage = page - 1;
            refreshLayout.finishLoadMore(false);
        }
    }

    private void initRecyclerview() {
        if (mAdapter == null) {
            // The adapter shares mList, so setPois changes the adapter's data by editing mList in
            // place.
            mAdapter = new PoiSearchAdapter(mList);
            mAdapter.setOnItemClickListener(this);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setAdapter(mAdapter);
    }

    private void initSearch() {
        btnSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
                btnSearchDelete.setVisibility(View.GONE);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = etSearch.getText().toString().trim();
                    // An empty submit only shows a prompt. It still returns true so the editor
                    // action counts as handled.
                    if (search.isEmpty()) {
                        showMessage("请输入地址名称");
                    } else {
                        KeyBoardUtils.closeKeyboard(getActivity(), etSearch);
                        doSearch(search);
                    }
                    flag = true;
                }
                return flag;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String search = etSearch.getText().toString().trim();
                if (search.length() > 0) {
                    btnSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    btnSearchDelete.setVisibility(View.GONE);
                }
                // Searches on every edit, including clearing the box, which runs the
                // location-bounded empty search again.
                doSearch(search);
            }
        });

    }

    /**
     * With a network, this resets paging: it cancels any pending load-more, re-enables load-more,
     * and queries page 1. Without one, it shows the retry bar and leaves mSearchKeyword and the
     * list unchanged.
     */
    private void doSearch(String keyword) {
        if (WiFiUtil.isOpenNetwork(getActivity())) {
            mSearchKeyword = keyword;
            refreshLayout.finishLoadMore(false);
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getPoisByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            llWifi.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Appends on pages after 1 and replaces on page 1. For example, with 16 items listed, a
     * 16-item page 2 is inserted at positions 16 to 31. An empty page-1 result leaves the previous
     * list on screen.
     */
    public void setPois(List<PoiItem> list, boolean isLastPage) {
        if (isLastPage) {
            refreshLayout.setNoMoreData(true);
        }
        if (currPage > 1) {
            refreshLayout.finishLoadMore(true);
            if (list == null || list.size() == 0) {
                showMessage("没有数据啦");
            } else {
                int startPosition = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(startPosition, list.size());
            }
        } else {
            if (list != null && list.size() > 0) {
                if (mRecyclerView != null) {
                    // Jumps back to the top because the old rows are about to be replaced by a new
                    // search's first page.
                    mRecyclerView.scrollToPosition(0);
                }
                mList.clear();
                mList.addAll(list);
                rlEmpty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();

            }

        }
    }

    private void getLocation() {
        // The helper is registered with this fragment as listener and released in onDestroy.
        mLocationHelper = new LocationHelper(getActivity()).registerListener(this).startLocation();
    }


    /**
     * 定位结果回调
     * @param aMapLocation 定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                // Only an error code of 0 stores the fix. On any other code mLocation keeps its
                // previous value, and the city query falls back to the fixed city.
                mLocation = aMapLocation;
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                showMessage("获取定位失败");
            }
        }
        // Location is taken only once: updates stop after the first callback whatever its outcome,
        // and the first search then starts with an empty keyword.
        mLocationHelper.stopLocation();
        doSearch("");
    }

    @Override
    public void onItemClick(int position) {
        // The listener is notified and the dialog closed only when Util.isInvalidClick() returns
        // false.
        if (!Util.isInvalidClick()) {
            if (mOnPoiSearchResultListener != null) {
                mOnPoiSearchResultListener.onPoiSearchResult(mList.get(position));
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The location listener is released before the views are unbound.
        if (null != mLocationHelper) {
            mLocationHelper.unregisterListener(this).recycle();
            mLocationHelper = null;
        }
        super.onDestroy();
        unbinder.unbind();
    }


    public OnPoiSearchResultListener getOnPoiSearchResultListener() {
        return mOnPoiSearchResultListener;
    }

    public void setOnPoiSearchResultListener(OnPoiSearchResultListener mOnPoiSearchResultListener) {
        this.mOnPoiSearchResultListener = mOnPoiSearchResultListener;
    }

    /**
     * Receives the POI the user tapped, just before the dialog dismisses itself.
     */
    public interface OnPoiSearchResultListener{
        public void onPoiSearchResult(PoiItem item);
    }
}
