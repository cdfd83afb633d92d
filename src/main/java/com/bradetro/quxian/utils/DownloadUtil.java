/*
 * Downloads one file at a time per call with a shared OkHttp client: the request is queued, the
 * body is streamed to disk on OkHttp's background thread, and success, progress and failure are
 * each posted to the main looper. Progress is reported only when the server gives a length, and a
 * failed stream deletes the partial file.
 */
package com.bradetro.quxian.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：在 OkHttp 的后台线程下载到指定目录，监听回调在主线程执行。
 * 下载地址经过 HttpUtls.resolve（后台地址设置）。
 */
public class DownloadUtil {

    private static DownloadUtil instance;
    private final OkHttpClient mClient;

    private DownloadUtil() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Lazily creates the single instance; synchronized so two callers cannot build two clients.
     */
    public static synchronized DownloadUtil get(Context context) {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * 下载到 saveDir，文件名取自地址
     */
    public void download(Context context, String url, String saveDir, OnDownloadListener listener) {
        download(context, url, saveDir, getNameFromUrl(url), listener);
    }

    /**
     * 下载到 saveDir/fileName，已有同名文件时覆盖
     */
    public void download(Context context, String url, String saveDir, String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            // Resolving or building the request can throw; the failure is still reported through
            // the listener on the main thread.
            request = new Request.Builder().url(HttpUtls.resolve(url)).build();
        } catch (Exception e) {
            failed(listener);
            return;
        }
        final File dir = new File(saveDir);
        final File file = new File(dir, fileName);
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread, not the
        // main thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx code or missing body counts as failure; the response is closed to
                // release its connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(listener);
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    is = body.byteStream();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Percent done, for example 4096 of 10000 bytes gives 40; multiplying
                            // before dividing keeps whole-percent steps.
                            int progress = (int) (sum * 100 / total);
                            // Posting only when the percent changes caps progress posts at 101.
                            if (progress != last) {
                                last = progress;
                                progress(listener, progress);
                            }
                        }
                    }
                    // The stream is flushed and closed before success is posted, and fos is nulled
                    // so finally does not close it again.
                    fos.flush();
                    fos.close();
                    fos = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (IOException e) {
                    // A partial file is removed so a broken download is not left behind.
                    file.delete();
                    failed(listener);
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    // The response is closed on every path out of the stream handling.
                    response.close();
                }
            }
        });
    }

    /**
     * 地址最后一个 "/" 之后的部分（去掉参数）作为文件名
     */
    public String getNameFromUrl(String url) {
        String name = url;
        // Query text is cut first, so for dir/sub/file.apk?v=2 the name is file.apk; with no slash
        // the whole string is kept, and a trailing slash gives an empty name.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    private void progress(final OnDownloadListener listener, final int progress) {
        // Posted to the main looper, so listener callbacks run on the main thread in the order
        // posted, ahead of the success post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloading(progress);
            }
        });
    }

    private void failed(final OnDownloadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度 0-100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
