/*
 * Downloads one SMB file into a local file by splitting it into three byte ranges that run as
 * separate tasks on a caller-supplied pool, each writing its slice at its own offset. Shared
 * counters are guarded by the downloader instance's monitor. The first task to see every byte
 * written sends message 0 with the caller's count in arg1. The first task to fail sends message 3,
 * and after either message neither is sent again.
 */
package com.nordelin.pointcloud.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;

import jcifs.smb.SmbFile;

public class BreakpointDownloader {

    private static final String TAG = "BreakpointDownloader";
    public static final String DIR_PATH = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";
    private static final int THREAD_AMOUNT = 3;

    private URL url;
    private long threadLen;//每个线程的长度
    private long totalLen;
    /**
     * Bytes written so far by all slices together, compared against totalLen to detect completion.
     */
    private long totalFinish;
    private long begin;
    private int threadNum;

    private File dataFile;
    private int downloadCount;
    /**
     * Set by whichever of reportDone or reportFailed succeeds first, so the handler gets exactly
     * one outcome per download.
     */
    private boolean reported;

    public BreakpointDownloader() throws IOException {
    }

    public void download(String saveFilePath, SmbFile remoteFile, Handler handler, ExecutorService threadPool, int count) throws IOException {
        this.downloadCount = count;
        this.totalLen = remoteFile.length();

        dataFile = new File(saveFilePath);
        long all = totalLen + THREAD_AMOUNT;
        // Rounds up totalLen / THREAD_AMOUNT. For example, totalLen 10 gives all 13 and threadLen
        // 4, so the slices are 0-3, 4-7 and 8-11; the last one simply stops at end of stream.
        threadLen = (all - 1) / THREAD_AMOUNT;

        // An existing file is reused as it is, with no resize, so its current length stays.
        if (!dataFile.exists()) {
            RandomAccessFile raf = new RandomAccessFile(dataFile, "rws");
            //预先分配一个与远程文件一样大小的空文件
            raf.setLength(totalLen);
            raf.close();
        }

        // Slice ids 0 to 2 each pick their own byte range in run, so the tasks never write
        // overlapping regions.
        for (int i = 0; i < THREAD_AMOUNT; i++) {
            threadPool.execute(new DownloadThread(i, remoteFile, handler));
        }
        begin = System.currentTimeMillis();
    }

    private class DownloadThread extends Thread {

        private int id;
        private final SmbFile remoteFile;
        private final Handler downloadHandler;

        public DownloadThread( int id, SmbFile remoteFile, Handler handler) {
            this.remoteFile = remoteFile;
            this.downloadHandler = handler;
            this.id = id;
        }


        @Override
        public void run() {
            try {
                Log.e(TAG, " 线程" + id + "  " + remoteFile.getPath());
                long threadFinish = 0;//线程已下载的数据量
                synchronized (BreakpointDownloader.this) {
                    totalFinish += threadFinish;
                }
                // For id 1 and threadLen 4, the slice is bytes 4 through 7 inclusive.
                long start = id * threadLen + threadFinish;
                long end = id * threadLen + threadLen - 1;

                KLog.e("线程" + id + ": " + start + "-" + end + "  " + totalLen);

                URL remoteFileURL = remoteFile.getURL();
                URLConnection conn = remoteFileURL.openConnection();
                // The range is requested, and the stream is still skipped to start below before
                // reading.
                conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
                long rangeLen = conn.getContentLength();
                Log.e(TAG, "run:skip " + start);
                InputStream in = conn.getInputStream();
                in.skip(start);
                RandomAccessFile raf = new RandomAccessFile(dataFile, "rws");
                raf.seek(start);

                byte[] buf = new byte[100 * 1024];
                int len;
                // Each read is capped at the bytes left in this slice, so a slice never writes
                // into the next one's region.
                while (threadFinish < end - start + 1
                        && (len = in.read(buf, 0, (int) Math.min(buf.length, end - start + 1 - threadFinish))) != -1) {
                    raf.write(buf, 0, len);
                    threadFinish += len;
                    KLog.e(downloadCount + "  " + remoteFile.getName() +"  已下载：" + threadFinish + " 需要下载 " + (end - start));
                    // Uses the same monitor as reportDone, so a completion check always sees a
                    // consistent total.
                    synchronized (BreakpointDownloader.this) {
                        totalFinish += len;
                    }
                    if (threadFinish >= end - start + 1) {
                        KLog.e("线程:" + id + "  下载完成：从 " + start + "  " + threadFinish);
                        break;
                    }
                }
                raf.close();
                KLog.e("线程" + id + "下载完毕");

                // The file's end is reported once, by the first thread that sees it complete.
                if (reportDone()) {
                    KLog.e("下载完成, 耗时:秒 " + (System.currentTimeMillis() - begin) / 1000);
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = downloadCount;
                    downloadHandler.sendMessage(message);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A failed slice ends the file: the error is reported once, as message 3.
                if (reportFailed()) {
                    downloadHandler.sendEmptyMessage(3);
                }
            }
        }

    }

    /**
     * Returns true only for the first call across all tasks, and also blocks any later success
     * report.
     */
    private synchronized boolean reportFailed() {
        if (reported) {
            return false;
        }
        reported = true;
        return true;
    }

    /**
     * Succeeds only once, and only after all totalLen bytes are counted; tasks finishing earlier
     * get false and stay silent.
     */
    private synchronized boolean reportDone() {
        if (reported || totalFinish < totalLen) {
            return false;
        }
        reported = true;
        return true;
    }

    public static void main(String[] args) throws IOException {
    }
}
