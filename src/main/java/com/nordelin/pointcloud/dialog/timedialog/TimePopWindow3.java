/*
 * Pop-up that picks a year and month, and optionally a day, from wheels, then reports the choice
 * through OnBirthListener. Each wheel reads its values from a NumberAdapter that maps a wheel
 * index to first + index. Whenever the year or month wheel changes, updateDays recomputes the day
 * adapter's upper bound, so the day wheel's item count follows the month length. setDate moves the
 * wheels to a date, and the confirm button reads them back through the same adapters.
 */
package com.nordelin.pointcloud.dialog.timedialog;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordelin.pointcloud.R;

import java.util.Calendar;

/**
 * Drop-down date picker of year, month and, when showDay is set, day wheels. Confirm hands the
 * chosen date to the listener as plain numbers (month 1-based) and closes; cancel only tells the
 * listener, which decides whether to close.
 */
public class TimePopWindow3 extends PopupWindow {
    /** First year the year wheel offers; the last is the current year. */
    private static final int START_YEAR = 2015;

    private final boolean mShowDay;
    private final WheelView mWvYear, mWvMonth, mWvDay;
    private final NumberAdapter mYearAdapter, mMonthAdapter, mDayAdapter;
    private OnBirthListener mListener;

    public interface OnBirthListener {
        void onClick(String year, String month, String date);

        void onCancel();
    }

    public TimePopWindow3(Context context, boolean showDay) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_time_selector3, null, false));
        mShowDay = showDay;
        View contentView = getContentView();
        mWvYear = contentView.findViewById(R.id.wv_year);
        mWvMonth = contentView.findViewById(R.id.wv_month);
        mWvDay = contentView.findViewById(R.id.wv_day);
        // The year wheel holds START_YEAR through the current year, so its item count is
        // currentYear - 2015 + 1 and index 0 is 2015.
        mYearAdapter = new NumberAdapter(context, START_YEAR, Calendar.getInstance().get(Calendar.YEAR));
        mMonthAdapter = new NumberAdapter(context, 1, 12);
        // Starts at 31 days; updateDays narrows it to the chosen month's length.
        mDayAdapter = new NumberAdapter(context, 1, 31);
        mWvYear.setViewAdapter(mYearAdapter);
        mWvMonth.setViewAdapter(mMonthAdapter);
        mWvDay.setViewAdapter(mDayAdapter);
        // A hidden day wheel is still built and kept in step; confirm then reports "1" instead of
        // reading it.
        mWvDay.setVisibility(showDay ? View.VISIBLE : View.GONE);
        // The day wheel follows the length of the chosen month.
        OnWheelChangedListener monthChanged = (wheel, oldValue, newValue) -> updateDays();
        mWvYear.addChangingListener(monthChanged);
        mWvMonth.addChangingListener(monthChanged);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mListener != null) {
                // Each value is first + current index, so month index 0 is reported as "1".
                mListener.onClick(String.valueOf(mYearAdapter.valueAt(mWvYear.getCurrentItem())),
                        String.valueOf(mMonthAdapter.valueAt(mWvMonth.getCurrentItem())),
                        mShowDay ? String.valueOf(mDayAdapter.valueAt(mWvDay.getCurrentItem())) : "1");
            }
            // Only confirm closes the window; cancel leaves closing to the listener.
            dismiss();
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
    }

    /**
     * Puts the wheels on year, month (1-based) and day.
     */
    public void setDate(int year, int month, int day) {
        // WheelView is not set cyclic here, so a year outside START_YEAR..current year gives an
        // out-of-range index that is ignored, and the old year stays selected.
        mWvYear.setCurrentItem(year - START_YEAR);
        mWvMonth.setCurrentItem(month - 1);
        // Change listeners fire only when an index actually changes, so this call makes the day
        // range match even when year and month stay put. It must come before the day is set,
        // because a day beyond the old range would be ignored.
        updateDays();
        // A day past the month's length is out of range and ignored, e.g. day 31 in a 30-day
        // month.
        mWvDay.setCurrentItem(day - 1);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        mListener = listener;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields. The wheel index goes straight in as Calendar's
        // 0-based month: index 1 of 2016 is February, whose actual maximum is 29.
        calendar.clear();
        calendar.set(mYearAdapter.valueAt(mWvYear.getCurrentItem()), mWvMonth.getCurrentItem(), 1);
        // setLast notifies only on a real change, so same-length months cause no relayout.
        mDayAdapter.setLast(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * The whole numbers from first to last, one centred text a row.
     */
    private static class NumberAdapter implements WheelViewAdapter {
        private final Context mContext;
        private final int mFirst;
        private int mLast;
        private final DataSetObservable mObservable = new DataSetObservable();

        NumberAdapter(Context context, int first, int last) {
            mContext = context;
            mFirst = first;
            mLast = last;
        }

        int valueAt(int index) {
            // Index 0 maps to mFirst; there is no range check here.
            return mFirst + index;
        }

        void setLast(int last) {
            // Skipping equal values avoids a needless onDataChanged in the wheel, which would also
            // reset its scroll offset.
            if (last != mLast) {
                mLast = last;
                mObservable.notifyChanged();
            }
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView view = (TextView) getEmptyItem(convertView, parent);
            view.setText(String.valueOf(valueAt(index)));
            return view;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when one is offered. The text is cleared so that blank
            // rows never show a stale number.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
            view.setText("");
            view.setGravity(Gravity.CENTER);
            view.setTextSize(18);
            // The padding values are pixels; together with the text size they set the row height
            // that WheelView measures from its first child.
            view.setPadding(0, 12, 0, 12);
            return view;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mObservable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        @Override
        public int getItemsCount() {
            // Inclusive range: first 1 and last 31 gives 31 items.
            return mLast - mFirst + 1;
        }
    }
}
