/*
 * Each stream is read on its own background thread. A generation counter marks the current thread:
 * setSource, stopPlay(true) and reset each change it under the view's lock, so an older thread
 * still blocked in a read exits at its next frame without touching the view. The playing flag only
 * decides whether frames are shown. Frames reach the view through post, so setImageBitmap and the
 * frame count run on the UI thread.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnevo.utils.MJpegInputStream;

import java.io.IOException;

/**
 * Plays an MJPEG stream (the camera's live view): a reader thread decodes the frames and the view
 * shows each in turn. When the stream breaks or ends while playing, the listener is told, so the
 * screen can open a new one.
 */
public class MJpegView extends ImageView {

    /**
     * Told when the stream fails while playing.
     */
    public interface ErrorLis {
        void error();
    }

    private ErrorLis lis;
    private MJpegInputStream source;
    private boolean playing;
    private Thread reader;
    /**
     * Changed whenever the stream is replaced or dropped and whenever a reader starts; a reader
     * whose run number no longer matches stops.
     */
    private int generation;
    private int frames;

    public MJpegView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public MJpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setLis(ErrorLis lis) {
        this.lis = lis;
    }

    /**
     * Shows source from now on, replacing any stream shown before.
     */
    public synchronized void setSource(MJpegInputStream source) {
        close();
        reader = null;
        // Changed before play, so a reader of the old stream that wakes before the new reader
        // starts already counts as stale.
        generation++;
        this.source = source;
        play();
    }

    /**
     * Starts or resumes showing the current stream.
     */
    public synchronized void play() {
        playing = true;
        // A reader already running is kept, so play while paused only turns frames back on and
        // starts no second thread.
        if (source != null && reader == null) {
            final MJpegInputStream stream = source;
            // The thread captures the stream reference and its run number, so later changes to
            // source or generation do not redirect it.
            final int run = ++generation;
            reader = new Thread(() -> read(stream, run), "mjpeg");
            reader.start();
        }
    }

    /**
     * Stops showing frames; close also drops the stream.
     */
    public synchronized void stopPlay(boolean close) {
        playing = false;
        if (close) {
            reader = null;
            generation++;
            close();
        }
    }

    /**
     * Drops the stream and shows its last frame until a new one is set.
     */
    public synchronized void reset() {
        playing = false;
        reader = null;
        generation++;
        close();
    }

    /**
     * Frames shown so far.
     */
    public int getFrames() {
        return frames;
    }

    private void read(MJpegInputStream stream, int run) {
        try {
            Bitmap frame;
            // A null frame ends the loop like the end of the stream, and so does an IOException.
            while ((frame = stream.readMJpegFrame()) != null) {
                final Bitmap shown = frame;
                synchronized (this) {
                    // Checked for every frame under the lock, so once the view has moved on this
                    // thread exits without posting anything more.
                    if (run != generation) {
                        return;
                    }
                    if (!playing) {
                        // While paused, frames are read and dropped rather than ending the thread,
                        // so play only has to set the flag again.
                        continue;
                    }
                }
                // setImageBitmap must run on the UI thread, hence post; frames counts frames
                // shown, not frames read.
                post(() -> {
                    frames++;
                    setImageBitmap(shown);
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean failed;
        synchronized (this) {
            // A failure counts only when the current reader ends while playing; a stream that was
            // stopped, paused or replaced ends quietly.
            failed = run == generation && playing;
            if (run == generation) {
                // Clearing reader lets a later play start a new thread. A stale reader leaves the
                // current reader's reference alone.
                reader = null;
            }
            if (failed) {
                // Closing here also clears source, so play does nothing until setSource supplies a
                // new stream.
                close();
            }
        }
        if (failed && lis != null) {
            // Posted so the listener runs on the UI thread and can set a new source from there.
            post(() -> lis.error());
        }
    }

    private void close() {
        // Every caller holds the view's lock. A second call finds source null and does nothing.
        if (source != null) {
            try {
                source.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            source = null;
        }
    }
}
