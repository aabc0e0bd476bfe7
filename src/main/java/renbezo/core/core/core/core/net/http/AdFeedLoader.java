/*
 * Runs one HTTP exchange for a feed and turns the outcome into an HttpResponse. execute stores the
 * app id and attach info, has the subclass build the request, adds a user-agent header, then signs
 * it in prepareRequest before the tracker sends it. The reply body is decoded by ResponseDecoder,
 * parsed by the subclass's parseData and sorted into success or an Error by handleResponse. Any
 * exception on that path becomes Error.EXCEPTION rather than a throw.
 */
package renbezo.core.core.core.core.net.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import renbezo.core.core.core.core.util.ContextListener;
import renbezo.core.core.core.core.util.Logger2;
import renbezo.core.core.core.core.util.codec.ResponseDecoder;
import renbezo.core.core.core.core.util.security.AdViewModel;

public abstract class AdFeedLoader<T extends Action2> {
    public final String readXmlTag;
    /**
     * Set at the start of each execute and read by prepareRequest, so these are shared state
     * between calls on the same loader.
     */
    public String application;
    public String dialog;

    public AdFeedLoader(String readXmlTag) {
        if (TextUtils.isEmpty(readXmlTag)) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 126));
        } else {
            this.readXmlTag = readXmlTag;
            System.currentTimeMillis();
        }
    }

    /**
     * Delegates with no extra JSON; both overloads send through a new DefaultActivityTracker.
     */
    public final HttpResponse<T> load(Context context, String aid, String mid) {
        return this.load(context, aid, mid, null);
    }


    public final HttpResponse<T> load(Context context, String aid, String mid, JSONObject extra) {
        return this.execute(new DefaultActivityTracker(), context, aid, mid);
    }

    public final HttpResponse<T> execute(ActivityTracker tracker, Context context, String appId, String attachInfo) {
        try {
            this.application = appId;
            this.dialog = attachInfo;
            HttpRequest request = this.createRequest();
            request = this.addHeaders(request);
            this.prepareRequest(request);
            // If createRequest returned null, both steps above let it through, and
            // request.toString() here throws, ending in Error.EXCEPTION.
            Logger2.d(this.buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 80) + request.toString());
            // Taken just before send and handed to onResponse with the reply.
            long startTime = System.currentTimeMillis();
            DeviceInfoJson response = tracker.send(request);
            this.onResponse(response, startTime);
            return this.handleResponse(response);
        } catch (Exception e) {
            Logger2.e(this.buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 90), e);
            return HttpResponse.error(Error.EXCEPTION);
        }
    }

    /**
     * Subclass hook called before handleResponse; the default does nothing.
     */
    public void onResponse(DeviceInfoJson response, long startTime) {
    }

    /**
     * Checks run in order: an empty body gives NULL_RESPONSE, a null parse gives INVALID_RESPONSE,
     * a status other than 0 gives SERVER, and a failed isValid gives NO_CONTENT, the last two
     * keeping the data. Status 3 with valid content still yields SERVER.
     */
    public final HttpResponse<T> handleResponse(DeviceInfoJson response) {
        String body = this.parseResponse(response);
        if (TextUtils.isEmpty(body)) {
            Logger2.w(this.buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 126));
            return HttpResponse.error(Error.NULL_RESPONSE);
        } else {
            T data = this.parseData(body);
            if (data == null) {
                Logger2.w(this.buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 190));
                return HttpResponse.error(Error.INVALID_RESPONSE);
            } else if (!data.isOk()) {
                Logger2.w(this.buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 38) + data.getMessage());
                return HttpResponse.of(data, Error.SERVER);
            } else if (!data.isValid()) {
                Logger2.w(this.buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 129));
                return HttpResponse.of(data, Error.NO_CONTENT);
            } else {
                return HttpResponse.success(data);
            }
        }
    }

    /**
     * Returns null when the reply, its body or the decoded bytes are null; otherwise the string is
     * built with the platform default charset.
     */
    public final String parseResponse(DeviceInfoJson response) {
        if (response != null && response.getBody() != null) {
            byte[] responseBytes = ResponseDecoder.decode(response.getBody());
            if (responseBytes != null) {
                String body = new String(responseBytes);
                Logger2.d(this.buildLogTag(), String.format(Base64DecryptUtils.decrypt(new byte[]{}, 55), body));
                return body;
            }
        }

        return null;
    }

    // Adds the application header and a signature over the request parts
    public final void prepareRequest(HttpRequest request) {
        if (request == null) {
            Logger2.w(this.buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 234));
        } else if (!TextUtils.isEmpty(this.application) && !TextUtils.isEmpty(this.dialog)) {
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 227), this.application);
            String signature = AdViewModel.send(request.c(), request.e(), request.f(), this.dialog);
            request.b(HexDecryptUtils.decrypt(new byte[]{}, 219), signature);
        } else {
            Logger2.w(this.buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 156));
        }
    }

    /**
     * Returns the same request with the user-agent header added, or null for a null request.
     */
    public final HttpRequest addHeaders(HttpRequest request) {
        if (request == null) {
            return null;
        } else {
            String ua = this.getUserAgent();
            request.b(HexDecryptUtils.decrypt(new byte[]{}, 222), ua);
            return request;
        }
    }

    public final String getUserAgent() {
        return ContextListener.getHeaderValue();
    }

    public abstract HttpRequest createRequest();

    public abstract T parseData(String body);

    public abstract String getLogTag();

    /**
     * Appends two fixed suffixes to the subclass tag; every log line in this class uses it.
     */
    public final String buildLogTag() {
        return this.getLogTag() + HexDecryptUtils.decrypt(new byte[]{}, 126)
                + HexDecryptUtils.decrypt(new byte[]{}, 114);
    }


}
