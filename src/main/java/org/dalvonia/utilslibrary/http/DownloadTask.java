/*
 * Downloads a URL into a file as parallel byte ranges and reports progress, completion and failure
 * to a ProgressListener. download deletes any old file, reads the content length on an executor
 * thread, then queues one PartDownloader per range on the same RouteExecutor. Each part writes its
 * range at its own offset in the file. Progress and part counters change inside synchronized
 * methods, and the volatile running flag lets cancel or a failure stop every part. onFinished
 * fires when the last part ends while running is still true.
 */
package org.dalvonia.utilslibrary.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import com.fyp.routeapi.RouteExecutor;
import org.dalvonia.utilslibrary.other.LogUtil;

public class DownloadTask {
    private long downloadedBytes;//本次下载的进度
    private long totalBytes;// 整个文件的大小
    /**
     * Parts not yet ended. It is set to 3 or 4 before any part is queued.
     */
    private int pendingParts;//记录是否下载完成
    private ProgressListener listener;
    private String filePath;
    /**
     * Volatile so that part threads see cancel or a failure on their next read.
     */
    private volatile boolean running;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        running = false;
        // Parts still running see running false on their next chunk and stop writing.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    private synchronized void onProgress(long downloaded) {
        downloadedBytes += downloaded;
        // Example: 512 bytes received out of 2048 gives 25.0.
        float  progress = (float) downloadedBytes / totalBytes * 100;
        if (listener != null) listener.onProgress( progress);
    }

    private synchronized void onPartDone() {
        --pendingParts;
        // The running check keeps a cancelled or failed download from being reported as finished
        // when its last part ends.
        if (listener != null && pendingParts == 0 && running) {
            listener.onFinished(new File(filePath));
        }
    }

    /**
     * Tells the listener once and stops the other parts, so a failed download is never reported
     * as finished.
     */
    private synchronized void onFailed(IOException e) {
        if (listener != null && running) listener.onFailed(e);
        running = false;
    }

    public void download(final String filePath, final String url) {
        File file = new File(filePath);
        // Deleting first means the parts write into a fresh file instead of over old content.
        if (file.exists()) file.delete();
        this.filePath = filePath;
        this.running = true;
        final RouteExecutor executor = RouteExecutor.getInstance();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    URL mURL = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) mURL.openConnection();
                    totalBytes = connection.getContentLength();
                    connection.disconnect();
                    // 文件分成三段下载，余数部分另开一段
                    pendingParts = totalBytes % 3 != 0 ? 4 : 3;
                    long avgSize = totalBytes / 3;
                    for (int i = 0; i < 3; i++) {
                        // Both range ends are inclusive, so part i covers exactly avgSize bytes.
                        executor.execute(new PartDownloader(filePath,url,i*avgSize,(i+1)*avgSize-1));
                    }
                    long remainingBytes = totalBytes % 3;
                    if (remainingBytes != 0) {
                        // The extra part runs from the end of the third range to the last byte.
                        executor.execute(new PartDownloader(filePath,url, 3 * avgSize, totalBytes - 1));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailed(e);
                }
            }

        });

    }

    class PartDownloader implements Runnable {
        String filePath;
        String url;
        long start;
        long end;

        PartDownloader(String filePath, String url, long start, long end) {
            this.filePath = filePath;
            this.url = url;
            this.start = start;
            this.end = end;
        }

        @Override
        public void run() {
            URL mURL = null;
            try {
                mURL = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) mURL.openConnection();
                // The HTTP Range header is inclusive at both ends, so the server sends only this
                // part's bytes.
                connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
                LogUtil.log("线程开始下载 " + start + "  ---  " + end);
                InputStream inputStream = connection.getInputStream();
                if (inputStream != null) {
                    RandomAccessFile randomAccessFile = null;
                    try {
                        int read;
                        byte[] buffer = new byte[1024];
                        File file = new File(filePath);
                        randomAccessFile = new RandomAccessFile(file, "rwd");//文件空间与系统同步刷新
                        if (file.exists()) {//从本段的起始位置开始写入
                            // Opening in rwd mode creates the file, so a part may seek past the
                            // current end. Java allows this, and the gap is filled by the part
                            // that owns it.
                            randomAccessFile.seek(start);
                        }
                        while ((read = inputStream.read(buffer)) != -1) {
                            if (!running){//判断是否在下载阶段退出了，用于退出下载
                                inputStream.close();
                                break;
                            }
                            randomAccessFile.write(buffer, 0, read);
                            // Each chunk's size is added to the shared total behind the progress
                            // percentage.
                            onProgress(read);
                        }
                    } finally {
                        if (randomAccessFile != null) randomAccessFile.close();
                        inputStream.close();
                    }
                    // A part that stopped because running went false still counts down here.
                    // onPartDone then stays silent because running is false.
                    onPartDone();
                    LogUtil.log("线程结束下载 " + start + "  ---  " + end);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // The first failure reports and clears running. The other parts then stop at their
                // next chunk.
                onFailed(e);
            }
        }
    }


    public interface ProgressListener {

        void onProgress( float progress);

        void onFinished(File file);

        void onFailed(IOException e);
    }



}
