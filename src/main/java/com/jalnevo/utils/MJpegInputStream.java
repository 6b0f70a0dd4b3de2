/*
 * Wraps the stream in a 64 KB buffer so the byte-by-byte read calls stay cheap. It scans for the
 * JPEG start marker, copies bytes up to the end marker and decodes them with BitmapFactory. Each
 * call consumes the stream through the end of one frame, so frames must be read one after another
 * by a single reader.
 */
package com.jalnevo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the frames of an MJPEG stream (the camera's live view) one JPEG at a time.
 */
public class MJpegInputStream extends DataInputStream {

    public MJpegInputStream(InputStream in) {
        // The buffer matters because readMJpegFrame calls read() once per byte.
        super(new BufferedInputStream(in, 64 * 1024));
    }

    /**
     * The next frame, from its start mark (FF D8) to its end mark (FF D9); null at the end of the
     * stream.
     */
    public Bitmap readMJpegFrame() throws IOException {
        // -1 keeps the first byte from pairing with a byte that was never read.
        int previous = -1;
        int current;
        while ((current = read()) >= 0) {
            if (previous == 0xFF && current == 0xD8) {
                // Everything before the marker, such as the part headers between frames, is
                // skipped.
                break;
            }
            previous = current;
        }
        if (current < 0) {
            return null;
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        // The scan consumed the start marker, so it is written back at the front of the frame.
        frame.write(0xFF);
        frame.write(0xD8);
        // previous starts at D8, so the end check needs a fresh FF before D9.
        previous = current;
        while ((current = read()) >= 0) {
            frame.write(current);
            // The frame ends at the first FF D9 pair, and both bytes have already been written.
            if (previous == 0xFF && current == 0xD9) {
                byte[] bytes = frame.toByteArray();
                // decodeByteArray gives null for bytes it cannot decode, so null also comes back
                // for a bad frame, not only at the end.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            previous = current;
        }
        // The stream ended inside a frame; the partial frame is dropped.
        return null;
    }
}
