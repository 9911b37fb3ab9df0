// Points the app's one HTTP client (net/OkHttpSingleton) at the stand-in server without touching product
// code: the client is rebuilt with one more interceptor that sends every request to stub.server.url,
// keeping path and query and passing the original host in X-Stub-Host.
package stubs.server;

import android.content.Context;
import com.calralix.myhome.rent.net.OkHttpSingleton;
import java.lang.reflect.Field;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class StubRouting {
    private StubRouting() {
    }

    /** Call after StubServer.start(); the Retrofit modules must be built after this to use the routed client. */
    public static void install(Context context) {
        HttpUrl target = HttpUrl.get(System.getProperty(StubServer.URL_PROPERTY));
        OkHttpSingleton singleton = OkHttpSingleton.getInstance(context);
        OkHttpClient routed = singleton.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            String host = request.header(StubServer.HOST_HEADER) != null ? request.header(StubServer.HOST_HEADER) : request.url().host();
            return chain.proceed(request.newBuilder().url(url).header(StubServer.HOST_HEADER, host).build());
        }).build();
        try {
            Field field = OkHttpSingleton.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            field.set(singleton, routed);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
