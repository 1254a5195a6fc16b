// Stand-in for the rxhttp library's RxHttpFormParam: a form POST (HttpURLConnection) whose JSON reply Gson parses.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Builds a URL-encoded form and, when asClass is subscribed, posts it on the io scheduler and
 * parses the UTF-8 reply with Gson. The base URL comes from the app.server.url system property.
 * Sending goes through HttpURLConnection with fixed 3 and 5 second timeouts, unlike the rxhttp
 * library, which sends its requests through OkHttp.
 */
public class RxHttpFormParam {

    private final String url;
    private final StringBuilder form = new StringBuilder();

    RxHttpFormParam(String url) {
        String base = System.getProperty("app.server.url", "http://localhost:8080/");
        this.url = base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
    }

    public RxHttpFormParam add(String key, Object value) {
        try {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * Posts the form on Schedulers.io() and emits the reply parsed as type; HTTP or parse failures go to onError
     * (dropped if the subscriber has gone meanwhile).
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            T reply;
            try {
                reply = new Gson().fromJson(post(), type);
            } catch (Exception e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private String post() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) throw new IOException("HTTP " + code + " from " + url);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
