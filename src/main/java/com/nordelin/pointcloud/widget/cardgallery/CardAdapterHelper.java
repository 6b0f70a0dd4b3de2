/*
 * Sets card widths and margins for a horizontal gallery, to be called from an adapter's create and
 * bind steps. Create fixes the width from the parent, and bind reads that width back to give the
 * end cards their extra margin.
 */
package com.nordelin.pointcloud.widget.cardgallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal card gallery: each card is a share of the list's width, and the
 * first and last get the outer margin that lets them stop in the middle.
 */
public class CardAdapterHelper {
    /** Width of a card beside the list's width. */
    static final float CARD_SHARE = 0.8f;
    /** Space between two cards, in pixels. */
    private static final int PAGE_PADDING = 10;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = (int) (parent.getWidth() * CARD_SHARE);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The outer margin is a tenth of the parent width: in a 1000 wide list a card is 800 and
        // outer is 800 * 0.2 / 0.8 / 2 = 100, so the first card starts at 110. A width of 0, as
        // from an unmeasured parent, gives 0.
        int outer = lp.width > 0 ? (int) (lp.width * (1 - CARD_SHARE) / CARD_SHARE / 2) : 0;
        lp.leftMargin = position == 0 ? outer + PAGE_PADDING : PAGE_PADDING;
        lp.rightMargin = position == itemCount - 1 ? outer + PAGE_PADDING : PAGE_PADDING;
        itemView.setLayoutParams(lp);
    }
}
