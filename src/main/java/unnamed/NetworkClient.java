/*
 * Runs JSON POST requests on one background thread that has its own Looper, so requests run one at
 * a time in the order they were posted. getInstance lazily creates the single shared client. Its
 * constructor starts the thread and waits until that thread's Handler exists. request posts a job
 * that writes the body, reads the whole reply and calls the callback on that background thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

/**
 * Клиент для сетевых вызовов.
 */
public final class NetworkClient {
    /**
     * Обработчик ответов сети.
     */
    public interface ResponseCallback {
        void onResponse(JSONObject response);
        void onError(Throwable err);
    }

    private static NetworkClient instance;
    private volatile Handler handler;
    private Thread thread;

    private NetworkClient() {
        // Released once the worker thread's handler exists, so the first request can be posted.
        final Semaphore handlerReady = new Semaphore(0);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // The callback returns false, so plain messages do nothing; only posted Runnables
                // do work.
                handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        return false;
                    }
                });
                handlerReady.release();
                Looper.loop();
            }
        });
        thread.start();
        // Waits for release, so handler is already set when the constructor returns. The volatile
        // field makes that value visible to other threads.
        handlerReady.acquireUninterruptibly();
    }

    /**
     * Locking on the class makes concurrent first calls share one client and one thread.
     */
    public static NetworkClient getInstance() {
        synchronized(NetworkClient.class) {
            if(instance == null) {
                instance = new NetworkClient();
            }
        }
        return instance;
    }

    /**
     * The callback runs on the network thread, not the caller's. MediationController posts its UI
     * work to the main looper for this reason.
     */
    public final void request(final String url, final JSONObject body, final ResponseCallback callback) {
        if(handler != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.log(Logger.NETWORK_TAG, "Request: " + body.toString());
                        // Переводим в массив байтов
                        byte[] requestBytes = body.toString().getBytes(Charset.forName("UTF-8"));
                        // Устанавливаем соединение
                        HttpURLConnection connection = (HttpURLConnection)
                                new URL(url).openConnection();

                        // 60 s each for connecting and reading. A stalled server holds the single
                        // thread and delays every request queued behind it.
                        connection.setConnectTimeout(60 * 1000);
                        connection.setReadTimeout(60 * 1000);
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Content-Type", "application/json");
                        // Пишем тело
                        OutputStream os = connection.getOutputStream();
                        os.write(requestBytes);
                        os.flush();
                        // Читаем ответ
                        byte[] responseBytes = Utils.readAll(connection.getInputStream());
                        JSONObject response = null;
                        // getInputStream throws for HTTP error statuses, so only successful
                        // replies get here. An empty body gives a null response, and
                        // RegisterResponseHandler turns that into a retry.
                        if (responseBytes.length > 0) {
                            response = new JSONObject(new String(responseBytes, Charset.forName("UTF-8")));
                        }
                        Logger.log(Logger.NETWORK_TAG, "Response: " + ((response != null) ? response.toString() : "empty"));
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                    } catch (Throwable ex) {
                        Logger.log(Logger.NETWORK_TAG, "Error: " + ex.toString());
                        if (callback != null) {
                            callback.onError(ex);
                        }
                    }
                }
            };
            handler.post(runnable);
        } else if (callback != null) {
            callback.onError(new Exception("Network handler == null"));
        }
    }
}
