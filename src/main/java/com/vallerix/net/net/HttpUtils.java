/*
 * Turns service interfaces into HTTP calls through a dynamic proxy. getService returns a proxy
 * that routes every method to call, which POSTs the first argument as JSON, or an empty BaseDto
 * when there are no arguments. The reply is parsed into the method's declared return type. I/O and
 * JSON failures do not escape call; it builds a failure response instead, and a token-invalid code
 * also posts a TokenEvent on EventBus. The calls block, so they belong on a background thread.
 */
package com.vallerix.net.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vallerix.net.net.event.TokenEvent;
import com.vallerix.net.net.util.PublicUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * JSON over HTTP to the account server: each call of a service interface is a POST of its argument
 * to BASE/api/METHOD_NAME, answered by the method's response type. The base address is the
 * manifest setting API_BASE_URL; the login token goes along in the "token" header.
 */
public final class HttpUtils {
    /**
     * A lazily created singleton; getInstance is synchronized so two threads cannot create two
     * instances.
     */
    private static HttpUtils instance;
    private final Gson gson = new Gson();
    /**
     * Read once, when the singleton is built. The URL is joined by plain concatenation, so the
     * value must end with "/": a base B/ gives B/api/login for a method named login.
     */
    private final String baseUrl = PublicUtil.metadata(NetApplication.instance, "API_BASE_URL");

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> call(method, args == null ? new BaseDto() : args[0]));
    }

    private ApiResponse call(Method method, Object body) throws ReflectiveOperationException {
        ApiResponse response = null;
        try {
            URL url = new URL(baseUrl + "api/" + method.getName());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Allows 5 seconds to connect and 15 seconds to read.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The token is read from preferences on every call, so a new login applies to the next
            // request.
            String token = CacheUtils.getLoginData().getToken();
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // An error status of 400 or higher makes getInputStream throw IOException. That,
                // like an empty body parsed to null, ends in the failure path below.
                response = gson.fromJson(in, method.getGenericReturnType());
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
        if (response == null) {
            // The return type must be an ApiResponse subclass with a no-argument constructor. Code
            // -1 marks a local failure, distinct from the server's codes.
            response = (ApiResponse) method.getReturnType().getDeclaredConstructor().newInstance();
            response.code = -1;
            response.message = "网络连接失败，请稍后重试";
        }
        // Only server answers can reach this branch, since the local fallback uses -1.
        if (response.code == ApiResponse.CODE_TOKEN_INVALID) {
            EventBus.getDefault().post(new TokenEvent());
        }
        return response;
    }
}
