/*
 * Maps the camera's two still-image resolutions to a width and a height. The of method finds a
 * size by width alone, which works because the two widths differ.
 */
package com.jalnevo.model;

/**
 * Still image sizes of the camera, as its fileFormat option names them.
 */
public enum ImageSize {
    IMAGE_SIZE_2048x1024(2048, 1024),
    IMAGE_SIZE_5376x2688(5376, 2688);

    private final int width;
    private final int height;

    ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The size of the given width, or null when the camera names another.
     */
    public static ImageSize of(int width) {
        // Linear scan over both constants. For example, of(5376) returns IMAGE_SIZE_5376x2688 and
        // of(4000) returns null, so callers must handle null.
        for (ImageSize size : values()) {
            if (size.width == width) {
                return size;
            }
        }
        return null;
    }
}
