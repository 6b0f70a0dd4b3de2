/*
 * Test helpers that lay a RecyclerView out on a fixed 480 by 1600 pixel area so its rows are
 * bound. They then return a row by adapter position, or by the text one of its TextViews shows.
 */
package com.nordelin.pointcloud.faro;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Rows of a list as the user sees them.
 */
final class Rows {
    private Rows() {
    }

    /** The row at position, after the list is laid out on a phone-sized area. */
    static View at(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Only rows that fit in the 1600-pixel height get a view holder. Beyond them,
        // findViewHolderForAdapterPosition gives null and reading itemView throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row whose text view textId shows text; null when none does. */
    static View named(RecyclerView list, int textId, String text) {
        // Lays the list out again for each position; when several rows match, the first one wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = at(list, i);
            TextView name = row.findViewById(textId);
            if (name != null && text.equals(name.getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
