/*
 * Lays out the signature pad at a fixed size and confirms once on the empty pad, reading the
 * toast. It then draws a stroke with synthetic touch events and confirms again. The drawn bitmap
 * comes back through the static SignatureActivity.mSignatureBitmap, which the test clears before
 * and after so no other test sees it.
 */
package com.nordelin.pointcloud.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.ui.activity.SignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A signature is drawn on the pad and handed back; an empty pad is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    /**
     * Builds a single-pointer event whose down time and event time are the same moment. After
     * dispatch it recycles the event back into the platform's pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** utilcode's toast holds its text in a TextView inside its own layout. */
    private static TextView textIn(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        // Searches depth-first and returns the first TextView found. A view that is neither a
        // TextView nor a ViewGroup gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void drawnSignatureIsHandedBack() throws Exception {
        // Cleared so a bitmap left by an earlier run can't satisfy the final assertNotNull.
        SignatureActivity.mSignatureBitmap = null;
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        View pad = activity.findViewById(R.id.signature_pad);
        // A 400 by 300 pad gives the touches below an area to land in; without measure and layout
        // the view has zero size.
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 300);

        Taps.click(activity.findViewById(R.id.tv_confirm));
        // The text is read from the toast's own view, because this toast carries a custom layout.
        assertEquals("签名内容不能为空", textIn(ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(activity.isFinishing());

        // One stroke: down at (50, 50), then ten moves of 20 px right and 15 px down each, ending
        // at (250, 200), where the finger lifts.
        touch(pad, MotionEvent.ACTION_DOWN, 50, 50);
        for (int i = 1; i <= 10; i++) {
            touch(pad, MotionEvent.ACTION_MOVE, 50 + i * 20, 50 + i * 15);
        }
        touch(pad, MotionEvent.ACTION_UP, 250, 200);
        // The hint hides once something has been drawn.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_hint).getVisibility());

        Taps.click(activity.findViewById(R.id.tv_confirm));
        assertEquals(SignatureActivity.SIGNATURE_RESULT_CODE, shadowOf(activity).getResultCode());
        assertNotNull(SignatureActivity.mSignatureBitmap);
        assertTrue(activity.isFinishing());
        // Cleared again because the static field outlives both this activity and the test.
        SignatureActivity.mSignatureBitmap = null;
    }
}
