package com.nordelin.pointcloud.widget.cardgallery;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the gallery's cards: each card is a fixed share of the list's width, with a margin, so
 * the neighbours of the card in the middle show at the sides.
 */
public class CardAdapterHelper {
    /** Share of the list's width that a card takes. */
    static final float CARD_WIDTH = 0.8f;
    /** Gap between cards, in pixels. */
    static final int PAGE_MARGIN = 16;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = (int) ((parent.getWidth() - PAGE_MARGIN * 2) * CARD_WIDTH);
        itemView.setLayoutParams(lp);
    }

    /**
     * The first card gets room on its left and the last on its right, so both can reach the
     * middle.
     */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        View parent = (View) itemView.getParent();
        int side = parent == null ? PAGE_MARGIN : (int) ((parent.getWidth() * (1 - CARD_WIDTH)) / 2);
        mlp.leftMargin = position == 0 ? side : PAGE_MARGIN / 2;
        mlp.rightMargin = position == itemCount - 1 ? side : PAGE_MARGIN / 2;
        itemView.setLayoutParams(mlp);
    }
}
