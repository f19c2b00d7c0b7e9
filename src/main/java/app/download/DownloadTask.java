/*
 * Writes a streamed response body to a file in the target directory on a background thread and
 * reports each chunk and the outcome to the main thread. Each read of up to 1024 bytes posts a
 * ProgressTask with the clamped byte count and percent, then writes the chunk. When the stream
 * ends, the file is flushed and closed and a SaveSuccessTask is posted. A missing body or any
 * IOException posts a SaveFailureTask instead.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import okhttp3.ResponseBody;
import retrofit2.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DownloadTask implements Runnable {
    public final Response<ResponseBody> response;
    public final String directory;
    public final String fileName;
    public final DownloadListener listener;

    public DownloadTask(final Response<ResponseBody> response, final String path, final String name, final DownloadListener listener) {
        this.response = response;
        this.directory = path;
        this.fileName = name;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            ResponseBody body = response.body();
            // Retrofit leaves the body null for non-2xx responses, so an HTTP error takes the
            // failure path.
            if (body != null) {
                long contentLength = body.contentLength();
                InputStream inputStream = body.byteStream();
                OutputStream outputStream;
                File folder = new File(directory);
                if (!folder.exists()) {
                    // Creates missing parent folders so the FileOutputStream below can open the
                    // file; if they still cannot be made, opening throws FileNotFoundException, an
                    // IOException, and the failure path runs.
                    folder.mkdirs();
                }
                File file = new File(directory, fileName);
                outputStream = new FileOutputStream(file);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                byte[] bytes = new byte[1024];
                long totalBytesRead = 0;
                int percent = 0;
                int readCount;
                while ((readCount = bufferedInputStream.read(bytes)) != -1) {
                    totalBytesRead += readCount;
                    // An unknown (-1) or zero length would make the percent negative or infinite,
                    // so percent stays 0 instead. For example, 512 of 2048 bytes gives 25.
                    if (contentLength > 0) {
                        percent = (int) (totalBytesRead * 100.0f / contentLength);
                    }
                    // Handles a body longer than its stated length: 2100 bytes of a stated 2048
                    // would give 102, reported as 100.
                    if (percent > 100) {
                        percent = 100;
                    }
                    // Keeps the reported count at or below the stated length when more bytes
                    // arrive than announced; an unknown length leaves the count as it is.
                    if (contentLength > 0 && totalBytesRead > contentLength) {
                        totalBytesRead = contentLength;
                    }
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ProgressTask(listener, totalBytesRead, contentLength, percent));
                    outputStream.write(bytes, 0, readCount);
                }
                outputStream.flush();
                outputStream.close();
                bufferedInputStream.close();
                inputStream.close();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new SaveSuccessTask(listener, file));
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new SaveFailureTask(listener));
            }
        } catch (IOException exception) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new SaveFailureTask(listener));
        }
    }
}
