/* Stand-in for the Matisse library (not served by any registry): the image loader a picker uses for previews. */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a picked or offered image into an ImageView.
 */
public interface ImageEngine {

    /** Loads the image at uri into imageView, scaled down to at most width x height pixels. */
    void loadImage(Context context, int width, int height, ImageView imageView, Uri uri);
}
