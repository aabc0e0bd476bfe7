/*
 * Pairs parsed data with an optional Error: success holds data only, error holds an Error only,
 * and of holds both.
 */
package renbezo.core.core.core.core.net.http;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class HttpResponse<T> {

    public final T ads;
    public final Error httpClient;

    public HttpResponse(T ads, Error httpClient) {
        this.ads = ads;
        this.httpClient = httpClient;
    }

    public HttpResponse(T ads) {
        this.ads = ads;
        this.httpClient = null;
    }

    public HttpResponse(Error httpClient) {
        this.ads = null;
        this.httpClient = httpClient;
    }

    public static <T> HttpResponse<T> success(T data) {
        return new HttpResponse<>(data);
    }

    public static <T> HttpResponse<T> error(Error error) {
        return new HttpResponse<>(error);
    }


    public static <T> HttpResponse<T> of(T data, Error error) {
        return new HttpResponse<>(data, error);
    }

    public Error getError() {
        return httpClient;
    }


    /**
     * True only when data is present and no Error is set, so an of(data, error) result is never a
     * success even though getData still returns the data.
     */
    public boolean isSuccess() {
        return ads != null && httpClient == null;
    }

    public T getData() {
        return ads;
    }
}
