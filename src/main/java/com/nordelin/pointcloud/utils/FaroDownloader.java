/*
 * Downloads one remote file in three byte-range slices that run on a caller-supplied thread pool
 * and write into one preallocated local file. download sizes the slices and submits one
 * DownloadThread per slice. Each slice adds its bytes to totalFinish under the downloader's lock.
 * The slice that brings that total up to the file size sends message 0 with the caller's count in
 * arg1, and the first failing slice sends message 3. totalFinish and failed are never reset, so
 * each instance tracks a single download.
 */
package com.nordelin.pointcloud.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;

public class FaroDownloader {
    private static final String TAG = "BreakpointDownloader";
    private static final int THREAD_AMOUNT = 3;// 线程数量

    private long threadLen; // 每条线程下载的大小
    private long totalLen; // 总大小
    /**
     * This total is only updated inside blocks synchronized on this downloader instance.
     */
    private long totalFinish; // 已经下载的总进度
    private long begin;
    private int downloadCount;
    /**
     * The first failed slice sets this flag so that only one failure message goes out.
     */
    private boolean failed;

    private File dataFile;

    public FaroDownloader() throws IOException {

    }

    /**
     *
     * @param saveFilePath 文件的保存路径
     * @param remoteFile remoteFile对象
     * @param downloadHandler 进度管理对象
     * @param executorService 线程池
     * @param downloadCount handler一个arg1值
     * @throws IOException
     */
    public void download(String saveFilePath, FaroFile remoteFile, Handler downloadHandler, ExecutorService executorService, int downloadCount) throws IOException {

        this.downloadCount = downloadCount;
        // fileSize arrives as text, and a non-numeric value throws NumberFormatException out of
        // this method before anything is written.
        totalLen = Long.parseLong(remoteFile.fileSize);
        KLog.e(remoteFile.url);
        dataFile = new File(saveFilePath);
        // Ceiling division lets three slices cover every byte. For example, a size of 10 gives (10
        // + 2) / 3 = 4 and slices 0-3, 4-7 and 8-11, and the last slice stops early at the end of
        // the data.
        threadLen = (totalLen + THREAD_AMOUNT - 1) / THREAD_AMOUNT;// 每条线程下载的大小
        // 2.在磁盘上创建一个与网络文件一样大小的文件
        if (!dataFile.exists()) {
            // A file already at this path is reused without resizing, so the slices write over its
            // existing bytes.
            RandomAccessFile raf = new RandomAccessFile(dataFile, "rws");
            raf.setLength(totalLen);
            raf.close();
        }
        // 3.创建THREAD_AMOUNT个线程开始下载
        for (int i = 0; i < THREAD_AMOUNT; i++) {
            executorService.execute(new DownloadThread(i, remoteFile, downloadHandler));
        }
        begin = System.currentTimeMillis();
    }

    private class DownloadThread extends Thread {
        private final FaroFile remoteFile;
        private final Handler downloadHandler;
        private int id;

        public DownloadThread(int id, FaroFile remoteFile, Handler downloadHandler) {
            this.remoteFile = remoteFile;
            this.downloadHandler = downloadHandler;
            this.id = id;
        }

        @Override
        public void run() {
            try {
                Log.e(TAG, " 线程" + id + "  " + remoteFile.filePath);

                long finish = 0;
                synchronized (FaroDownloader.this) {
                    totalFinish = totalFinish + finish;
                }
                // finish is still 0 at this point, so the slice runs from id * threadLen up to the
                // byte just before the next slice begins.
                long start = id * threadLen + finish;
                long end = id * threadLen + threadLen - 1;
                KLog.e("线程" + id + ": " + start + "-" + end + "  " + totalLen);
                //设置连接
                URL remoteFileURL = new URL(remoteFile.url);
                URLConnection conn = remoteFileURL.openConnection();
                // HTTP byte ranges include both ends, which is why end subtracts 1.
                conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
                // 3.访问网络
                long sliceLen = conn.getContentLength();// 片段大小
                Log.e(TAG, "run:skip " + start);
                InputStream in = conn.getInputStream();
                // Bytes are skipped from the response stream only when the server ignored Range
                // and sent the whole file from offset 0.
                if (conn.getHeaderField("Content-Range") == null) {
                    in.skip(start);
                }
                // 4.分段请求网络连接，分段将文件保存到本地.
                // 准备写入数据.
                RandomAccessFile dataRaf = new RandomAccessFile(dataFile, "rws");
                dataRaf.seek(start);
                // Each read is capped at the bytes this slice still needs, so a server that sends
                // the whole file cannot make a slice write into the next span. For example, with 4
                // bytes left, at most 4 are read.
                byte[] buffer = new byte[1024 * 100];
                int len;// 将要写入数据大小
                // 一条线程只需要下载自己的片段
                while (finish < end - start + 1
                        && (len = in.read(buffer, 0, (int) Math.min(buffer.length, end - start + 1 - finish))) != -1) {
                    dataRaf.write(buffer, 0, len);// 分段写入文件中
                    finish += len;
                    KLog.e(downloadCount + "  " + remoteFile.fileName + "  已下载：" + finish + " 需要下载 " + (end - start));

                    //统计总共下载进度
                    synchronized (FaroDownloader.this) {
                        totalFinish = totalFinish + len;
                    }
                    // A slice stops once it has read its whole span, e.g. 0-3 ends when finish
                    // reaches 4 or more.
                    if (finish >= end - start + 1) {
                        KLog.e("线程:" + id + "  下载完成：从 " + start + "  " + finish);
                        break;
                    }
                }

                dataRaf.close();

                KLog.e("线程" + id + "下载完毕");
                // Whichever slice sees the shared total reach the full size reports success. A
                // slice that stops early at end of stream still reaches this check.
                if (totalFinish >= totalLen) {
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
     * Only the first caller gets true; the synchronized test-and-set stops two slices that fail
     * together from both sending message 3.
     */
    private synchronized boolean reportFailed() {
        if (failed) {
            return false;
        }
        failed = true;
        return true;
    }
}
