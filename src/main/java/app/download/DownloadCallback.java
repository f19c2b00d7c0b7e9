package app.download;

import android.os.Handler;
import android.os.Looper;

import e.h0;

import g.e0;

/**
 * a() handles a failed call, and b() handles a delivered response.
 */
public final class DownloadCallback implements g.f_2<h0> {
    public final String directory;
    public final String fileName;
    public final DownloadListener listener;

    public DownloadCallback(String directory, String fileName, DownloadListener listener) {
        this.directory = directory;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void a(g.d_2<h0> call, Throwable throwable) {
        // Failure is reported on the main thread, where the dialog and the toast live.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SaveFailureTask(listener));
    }

    @Override
    public void b(g.d_2<h0> call, e0<h0> response) {
        // A new thread per response, so copying the body never blocks the thread that delivered
        // this callback.
        Thread thread = new Thread(new DownloadTask(response, directory, fileName, listener));
        thread.start();
    }
}
