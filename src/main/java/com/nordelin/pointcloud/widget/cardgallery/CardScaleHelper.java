/*
 * Adds snapping and side-card scaling to a horizontal RecyclerView and centres a starting card.
 * attachToRecyclerView installs a LinearSnapHelper, rescales the visible cards on every scroll and
 * posts the first positioning. setCurrentItemPos chooses that card, and its value is read when the
 * posted step runs.
 */
package com.nordelin.pointcloud.widget.cardgallery;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Card gallery behaviour for a horizontal list: a fling or drag stops with one card in the middle,
 * and the cards beside it are drawn smaller. The list starts on the current item.
 */
public class CardScaleHelper {
    private static final float SIDE_SCALE = 0.9f;

    private int mCurrentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        this.mCurrentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scaleCards(view);
            }
        });
        // Posted so the adapter and layout exist. scrollToPosition only brings the card into view,
        // so a second post, after that layout, moves it to the centre by the snap helper's
        // distance.
        recyclerView.post(() -> {
            // A position at or past the item count is ignored.
            if (recyclerView.getAdapter() != null && mCurrentItemPos < recyclerView.getAdapter().getItemCount()) {
                recyclerView.scrollToPosition(mCurrentItemPos);
                recyclerView.post(() -> {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    View card = layoutManager == null ? null : layoutManager.findViewByPosition(mCurrentItemPos);
                    if (card != null) {
                        int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, card);
                        recyclerView.scrollBy(distance[0], distance[1]);
                    }
                });
            }
        });
    }

    /** A card at the list's middle is drawn full size, one a card's width away at SIDE_SCALE. */
    private void scaleCards(RecyclerView view) {
        float middle = view.getWidth() / 2f;
        for (int i = 0; i < view.getChildCount(); i++) {
            View card = view.getChildAt(i);
            // Skips cards not yet measured, which would divide by zero.
            if (card.getWidth() == 0) {
                continue;
            }
            // Distance from the list's middle in card widths, capped at 1: card width 800, middle
            // 500 and card centre 900 give 0.5, so the scale is 0.95.
            float away = Math.min(1f, Math.abs(card.getLeft() + card.getWidth() / 2f - middle) / card.getWidth());
            float scale = 1f - (1f - SIDE_SCALE) * away;
            card.setScaleY(scale);
        }
    }
}
