/* Stand-in for MimeType of the Matisse library (not served by any registry): selectable media types. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Media types the picker may offer.
 */
public enum MimeType {
    /**
     * Image types only; the library also has video types and ofAll.
     */
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp");

    private final String mMimeType;

    MimeType(String mimeType) {
        mMimeType = mimeType;
    }

    /** All image types. */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** The MIME type string, e.g. "image/jpeg". */
    @Override
    public String toString() {
        return mMimeType;
    }
}
