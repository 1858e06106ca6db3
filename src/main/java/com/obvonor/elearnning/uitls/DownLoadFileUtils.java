/*
 * Streams a URL to a file on OkGo's OkHttp client and reports start, percentage progress and an
 * APK install Intent to listeners, always posting to the main thread. The network callback runs on
 * a background thread, so listener fields are read only inside posted runnables. Failures of any
 * kind delete nothing but the partial file, show a toast and never reach a listener, so callers
 * should register listeners before calling downloadFile.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.obvonor.elearnning.widgets.TLog;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载安装包：开始下载、下载进度、下载完成（交出安装 Intent）三个回调都在主线程
 */
public class DownLoadFileUtils {

    public interface OnStartDownloadListener {
        void onStart();
    }

    public interface OnInstallListener {
        void onInstall(Intent intent);
    }

    public interface OnDownloadProgressListener {
        /**
         * @param progress 0~1
         */
        void onProgress(float progress);
    }

    /**
     * Every listener call and toast goes through this main-looper handler, because OkHttp
     * callbacks arrive on a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnStartDownloadListener startListener;
    private OnInstallListener installListener;
    private OnDownloadProgressListener progressListener;

    /**
     * 外部存储下的文件夹，不存在时创建
     */
    public String customLocalStoragePath(String folder) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 后台下载 url 到 path/fileName，完成后通过 onInstallListener 交出安装 Intent
     */
    public void downloadFile(Context context, String url, String path, String fileName) {
        // Only the application context is captured, since it is used long after this call returns,
        // for the toast and the FileProvider lookup.
        final Context appContext = context.getApplicationContext();
        final File file = new File(path, fileName);
        Request request;
        try {
            // OkHttp's builder throws IllegalArgumentException for a malformed or non-HTTP URL,
            // which is turned into the same failure toast.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            TLog.e("下载地址有误：" + url);
            fail(appContext);
            return;
        }
        // enqueue returns immediately; both callbacks below run off the main thread.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TLog.e("下载失败：" + e.getMessage());
                fail(appContext);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or missing body fails before the start listener is told
                // anything, and the response is closed here because the later finally is not
                // reached.
                if (!response.isSuccessful() || body == null) {
                    TLog.e("下载失败：HTTP " + response.code());
                    response.close();
                    fail(appContext);
                    return;
                }
                // Start is posted before any bytes are written, so it reaches the main thread
                // ahead of the first progress post.
                handler.post(() -> {
                    if (startListener != null) {
                        startListener.onStart();
                    }
                });
                // contentLength is -1 when the server sends no length; then no intermediate
                // progress is posted, only the final 1.0.
                long total = body.contentLength();
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // try-with-resources closes both streams; an existing file at the path is
                // overwritten.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // Example: 4096 of 10000 bytes gives 40; a post happens only when the
                            // whole percentage changes, so there are at most 101 progress posts
                            // per download.
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                progress(percent / 100f);
                            }
                        }
                    }
                } catch (IOException e) {
                    TLog.e("下载失败：" + e.getMessage());
                    // The partial file is removed so a truncated APK is never handed to the
                    // installer.
                    file.delete();
                    fail(appContext);
                    return;
                } finally {
                    // Runs on success and on IOException alike, releasing the connection after
                    // streaming.
                    response.close();
                }
                // Posted even if 100 % was already reported, so the listener can see 1.0 twice.
                progress(1f);
                // The Intent is built on the worker thread and only handed over on the main
                // thread.
                Intent intent = installIntent(appContext, file);
                handler.post(() -> {
                    if (installListener != null) {
                        installListener.onInstall(intent);
                    }
                });
            }
        });
    }

    private void progress(float progress) {
        handler.post(() -> {
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
        });
    }

    /**
     * Failure only shows a toast; no listener is notified, so UI waiting on progress must handle
     * its own timeout or reset.
     */
    private void fail(Context context) {
        handler.post(() -> Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show());
    }

    /**
     * 打开安装界面的 Intent，7.0 起通过 FileProvider 交出文件
     */
    private static Intent installIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the Intent may be started from a non-activity context such
        // as the application context passed in here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // The authority must match a FileProvider declared in the manifest;
                // IllegalArgumentException, thrown when the file lies outside its configured
                // paths, falls back to a plain file URI.
                uri = FileProvider.getUriForFile(context, AppInfo.getPackageName(context) + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                uri = Uri.fromFile(file);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Listener setters just replace the field; the value seen is whatever is set when each posted
     * runnable runs.
     */
    public void startDownloadListener(OnStartDownloadListener listener) {
        this.startListener = listener;
    }

    public void onInstallListener(OnInstallListener listener) {
        this.installListener = listener;
    }

    public void onDownloadProgressListener(OnDownloadProgressListener listener) {
        this.progressListener = listener;
    }
}
