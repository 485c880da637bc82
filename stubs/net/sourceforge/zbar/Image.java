package net.sourceforge.zbar;

/**
 * Part of a small replacement for the ZBar scanner library: a camera frame whose first
 * width x height bytes are its luminance (the Y800 / NV21 Y plane).
 */
public class Image {
    final int width;
    final int height;
    byte[] data;

    /**
     * The format is ignored and data is always read as luminance, unlike ZBar's Image, which keeps
     * it.
     */
    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
