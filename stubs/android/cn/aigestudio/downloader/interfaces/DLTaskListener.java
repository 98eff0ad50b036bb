// Stand-in for cn.aigestudio.downloader.interfaces.DLTaskListener: what DLManager reports, on the
// main thread, about one download. Subclasses override what they need and may call super.
package cn.aigestudio.downloader.interfaces;

import java.io.File;

public class DLTaskListener {

    /** The download of url into a file called fileName begins. */
    public void onStart(String fileName, String url) {
    }

    /**
     * The server answered with HTTP status type and its message msg; returning false drops the
     * download.
     */
    public boolean onConnect(int type, String msg) {
        return true;
    }

    /** Percent of the file received so far (0..100), when the server gives its length. */
    public void onProgress(int progress) {
    }

    /** The whole file is in place. */
    public void onFinish(File file) {
    }

    public void onError(String error) {
    }
}
