// Stand-in for cn.aigestudio.downloader.bizs.DLManager: downloads a URL into a folder with
// HttpURLConnection on a background thread and reports to a DLTaskListener on the main thread.
// The file is named after the last segment of the URL's path; a stopped or failed download leaves
// no file behind.
package cn.aigestudio.downloader.bizs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import cn.aigestudio.downloader.interfaces.DLTaskListener;

public final class DLManager {
    private static DLManager sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Thread> tasks = new ConcurrentHashMap<>();

    private DLManager() {
    }

    public static synchronized DLManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLManager();
        }
        return sInstance;
    }

    public void dlStart(final String url, final String dirPath, final DLTaskListener listener) {
        // One thread fetches the whole file in a single request, whereas the library splits a
        // download among several threads.
        Thread thread = new Thread(() -> download(url, dirPath, listener), "DLManager");
        tasks.put(url, thread);
        thread.start();
    }

    /** Stops the download of url, if one is running; the listener hears no more of it. */
    public void dlStop(String url) {
        Thread thread = tasks.remove(url);
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void download(String url, String dirPath, DLTaskListener listener) {
        HttpURLConnection connection = null;
        File file = null;
        boolean done = false;
        try {
            URL address = new URL(url);
            String path = address.getPath();
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            File dir = new File(dirPath);
            dir.mkdirs();
            file = new File(dir, fileName);
            mainHandler.post(() -> listener.onStart(fileName, url));

            connection = (HttpURLConnection) address.openConnection();
            int status = connection.getResponseCode();
            String message = connection.getResponseMessage();
            FutureTask<Boolean> connect = new FutureTask<>(() -> listener.onConnect(status, message));
            mainHandler.post(connect);
            if (!connect.get() || stopped(url)) {
                return;
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " " + message);
            }

            long length = connection.getContentLength();
            long received = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (stopped(url)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    received += n;
                    int percent = length > 0 ? (int) (received * 100 / length) : lastPercent;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(() -> listener.onProgress(percent));
                    }
                }
            }
            done = true;
            File finished = file;
            mainHandler.post(() -> listener.onFinish(finished));
        } catch (Exception e) {
            if (!stopped(url)) {
                mainHandler.post(() -> listener.onError(e.toString()));
            }
        } finally {
            tasks.remove(url, Thread.currentThread());
            if (connection != null) {
                connection.disconnect();
            }
            if (!done && file != null) {
                file.delete();
            }
        }
    }

    /** True once dlStop(url) was called, or another dlStart of url took this download's place. */
    private boolean stopped(String url) {
        return tasks.get(url) != Thread.currentThread();
    }
}
