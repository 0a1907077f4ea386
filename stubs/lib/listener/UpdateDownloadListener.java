// Stand-in for UpdateAppUtils (listener.UpdateDownloadListener): the APK download as it goes; it is
// called on the download thread.
package listener;

public interface UpdateDownloadListener {
    void onStart();

    /** progress: 0..100 */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
