package com.nordelin.pointcloud.widget.cardgallery;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes a horizontal list a card gallery: a fling stops with a card in the middle, and the cards
 * away from the middle are drawn smaller.
 */
public class CardScaleHelper {
    /** Scale of a card one card width or more away from the middle. */
    private static final float MIN_SCALE = 0.9f;

    private int mCurrentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        this.mCurrentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards(rv);
            }
        });
        recyclerView.post(() -> {
            recyclerView.scrollToPosition(mCurrentItemPos);
            scaleCards(recyclerView);
        });
    }

    private void scaleCards(RecyclerView rv) {
        float middle = rv.getWidth() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View card = rv.getChildAt(i);
            if (card.getWidth() == 0) {
                continue;
            }
            float distance = Math.abs(card.getLeft() + card.getWidth() / 2f - middle) / card.getWidth();
            float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, distance);
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }
}
