// Replacement for rxhttp.wrapper.param.RxHttp, the class the RxHttp library's annotation processor
// generates: real HTTP with OkHttp, the answer parsed with Gson; asObject runs the request on
// Schedulers.io() and delivers on the main thread. Relative paths go to the @DefaultDomain field
// Url.baseUrl, read at each request.
package rxhttp.wrapper.param;

import com.dalberen.dees.u5168u5c40u53d8u91cf.Url;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RxHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String kind; // "get", "json" or "form"
    private final String path;
    private final Request.Builder request = new Request.Builder();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    private RxHttp(String kind, String path) {
        this.kind = kind;
        this.path = path;
    }

    public static RxHttp get(String path) {
        return new RxHttp("get", path);
    }

    public static RxHttp postJson(String path) {
        return new RxHttp("json", path);
    }

    public static RxHttp postForm(String path) {
        return new RxHttp("form", path);
    }

    public RxHttp addHeader(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp addFile(String key, String filePath) {
        files.put(key, new File(filePath));
        return this;
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return Observable.fromCallable(() -> execute(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Sends the request and parses the answer; a non-2xx answer or unparsable body throws.
    private <T> T execute(Class<T> type) throws IOException {
        // Url.baseUrl is always put in front of path here, while the generated RxHttp uses a path
        // that already starts with http as it is.
        HttpUrl url = HttpUrl.get(Url.baseUrl + path);
        if (kind.equals("get")) {
            HttpUrl.Builder query = url.newBuilder();
            params.forEach((k, v) -> query.addQueryParameter(k, String.valueOf(v)));
            request.url(query.build()).get();
        } else if (kind.equals("json")) {
            request.url(url).post(RequestBody.create(GSON.toJson(params), MediaType.get("application/json; charset=utf-8")));
        } else if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach((k, v) -> form.add(k, String.valueOf(v)));
            request.url(url).post(form.build());
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach((k, v) -> form.addFormDataPart(k, String.valueOf(v)));
            files.forEach((k, f) -> form.addFormDataPart(k, f.getName(), RequestBody.create(f, MediaType.get("application/octet-stream"))));
            request.url(url).post(form.build());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String body = response.body().string();
            // A non-2xx answer fails here as a plain IOException with the code and body, where the
            // generated RxHttp raises its HttpStatusCodeException.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + ": " + body);
            }
            T result = GSON.fromJson(body, type);
            if (result == null) {
                throw new IOException("Empty answer from " + url);
            }
            return result;
        }
    }
}
