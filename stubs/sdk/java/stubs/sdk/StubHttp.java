// Shared by the SDK stand-ins in stubs/sdk: HTTP to the stand-in server named by the system property
// stub.server.url (set by stubs/server StubServer.start()), and running such calls as a play-services Task.
package stubs.sdk;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.IOException;
import java.util.concurrent.Callable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class StubHttp {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private StubHttp() {
    }

    /** GET (jsonBody null) or POST to stub.server.url + path; the body of a 2xx answer, else IOException. */
    public static String call(String pathAndQuery, String jsonBody) throws IOException {
        String base = System.getProperty("stub.server.url");
        if (base == null) throw new IOException("stub.server.url is not set: no stand-in server to answer");
        Request.Builder request = new Request.Builder().url(base + pathAndQuery);
        if (jsonBody != null) request.post(RequestBody.create(jsonBody, JSON));
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + body);
            return body;
        }
    }

    /** Runs work off the calling thread; the Task completes with its result or exception. */
    public static <T> Task<T> async(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        }, "stub-sdk").start();
        return source.getTask();
    }
}
