// Stand-in for the API Gateway SDK's ApiClientFactory (aws-android-sdk-apigateway-core is not served, and
// the real service is AWS's): build() returns a proxy of the generated interface that sends each
// @Operation over HTTP, with @Parameter(location = "query") arguments as query parameters and the
// unannotated argument as a Gson body, to stub.server.url when set (else to the @Service endpoint), and
// Gson-decodes the answer into the method's return type. Requests are not signed.
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.google.gson.Gson;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.sdk.StubHttp;

public class ApiClientFactory {
    private final Gson gson = new Gson();

    public ApiClientFactory credentialsProvider(CognitoCachingCredentialsProvider provider) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : api.getName();
            }
            return call(api, method, args == null ? new Object[0] : args);
        });
    }

    private Object call(Class<?> api, Method method, Object[] args) throws Exception {
        Operation op = method.getAnnotation(Operation.class);
        if (op == null) throw new UnsupportedOperationException(method.getName());
        HttpUrl service = HttpUrl.get(api.getAnnotation(Service.class).endpoint());
        String stub = System.getProperty("stub.server.url");
        HttpUrl.Builder url = (stub != null ? HttpUrl.get(stub).newBuilder().encodedPath(service.encodedPath())
                : service.newBuilder()).addPathSegments(op.path().substring(1));
        String body = null;
        for (int i = 0; i < args.length; i++) {
            Parameter p = null;
            for (Annotation a : method.getParameterAnnotations()[i]) if (a instanceof Parameter) p = (Parameter) a;
            if (p == null) body = gson.toJson(args[i]);
            else if (args[i] != null) url.addQueryParameter(p.name(), String.valueOf(args[i]));
        }
        if (body == null && op.method().equals("POST")) body = "{}";
        Request request = new Request.Builder().url(url.build()).header("X-Stub-Host", service.host())
                .method(op.method(), body == null ? null : RequestBody.create(body, MediaType.get("application/json")))
                .build();
        try (Response response = StubHttp.CLIENT.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) throw new ApiClientException(text, response.code());
            return method.getReturnType() == void.class ? null : gson.fromJson(text, method.getGenericReturnType());
        }
    }
}
