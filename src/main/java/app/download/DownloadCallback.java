/*
 * Receives the outcome of a streamed Retrofit call and routes it. A failed call posts a
 * SaveFailureTask to the main thread. Any delivered response, including an HTTP error, goes to a
 * DownloadTask on a new thread, which writes the file and posts progress and the result back.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onFailure() handles a failed call, and onResponse() handles a delivered response.
 */
public final class DownloadCallback implements Callback<ResponseBody> {
    public final String directory;
    public final String fileName;
    public final DownloadListener listener;

    public DownloadCallback(String directory, String fileName, DownloadListener listener) {
        this.directory = directory;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SaveFailureTask(listener));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Thread thread = new Thread(new DownloadTask(response, directory, fileName, listener));
        thread.start();
    }
}
