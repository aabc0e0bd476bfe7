/*
 * Static helpers send HTTP requests over HttpURLConnection and return the response body as a
 * string, or null after logging a caught failure. upload posts a raw byte array with headers built
 * from ConfigManager ids, the current time, the network type and an app header value. postForm,
 * getForm and getRequest all pass a method constant into doRequest, which encodes the parameter
 * map with buildQuery and can append a signature from signParams. checkRedirects probes a URL on
 * its own, following redirect responses by hand up to a fixed limit.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config2.ConfigManager;
import com.xiaomi.onetrack.config2.DigestUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Has only static members; the private constructor stops instantiation.
 */
public class HttpClient {

    public final static String HEX_CONST_C = HexDecryptUtils.decrypt(new byte[]{}, 89);
    public final static String HEX_CONST_D = HexDecryptUtils.decrypt(new byte[]{}, 147);
    public final static String B64_CONST_E = Base64DecryptUtils.decrypt(new byte[]{}, 21);
    public final static String HEX_CONST_F = HexDecryptUtils.decrypt(new byte[]{}, 80);
    public final static String B64_CONST_G = Base64DecryptUtils.decrypt(new byte[]{}, 102);
    /**
     * With 3, checkRedirects makes at most four requests: the original plus three followed
     * redirects, because the counter is raised before each followed request and checked before the
     * next pass.
     */
    private static final int MAX_REDIRECTS = 3;
    private static String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 29);
    private static final String HEX_CONST_I = HexDecryptUtils.decrypt(new byte[]{}, 47);
    private static final String B64_CONST_J = Base64DecryptUtils.decrypt(new byte[]{}, 183);
    private static final String B64_CONST_K = Base64DecryptUtils.decrypt(new byte[]{}, 17);
    private static final String B64_CONST_L = Base64DecryptUtils.decrypt(new byte[]{}, 221);
    private static final String B64_CONST_M = Base64DecryptUtils.decrypt(new byte[]{}, 145);
    private static final String B64_CONST_N = Base64DecryptUtils.decrypt(new byte[]{}, 88);

    /**
     * The request methods pass the literals 10000 and 15000 directly rather than reading these
     * constants.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;

    private HttpClient() {
    }

    /**
     * upload bytes
     *
     * @param url  the url
     * @param data bytes to upload
     * @return the response, null if failed
     * @throws IOException exception
     */
    public static String upload(String url, byte[] data) throws IOException {
        // data.length is read before the try, so a null array throws NullPointerException to the
        // caller instead of returning null.
        Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 180) + url + HexDecryptUtils.decrypt(new byte[]{}, 186) + data.length);
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();

            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);

            // Output must be enabled before getOutputStream can be used for the request body.
            connection.setDoOutput(true);
            connection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 208));
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 84));
            // Index 1 of getIds() is used; a shorter array throws ArrayIndexOutOfBoundsException,
            // which the IOException catch does not handle, so it reaches the caller.
            String mid = ConfigManager.getInstance().getIds()[1];
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 73), mid);
            // Epoch milliseconds at the moment the request is built.
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 23), Long.toString(System.currentTimeMillis()));
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 124), NetworkUtils.getNetType(AppContext.getContext()).toString());
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 120), AppContext.getHeaderValue());
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 222));
            Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 238) + mid);

            // All headers are set above this line because getOutputStream connects, and the
            // connection then rejects new request properties.
            outputStream = connection.getOutputStream();
            outputStream.write(data, 0, data.length);
            outputStream.flush();

            // The status code is only logged; for error statuses getInputStream throws
            // IOException, which is caught below so the method returns null.
            int responseCode = connection.getResponseCode();

            inputStream = connection.getInputStream();
            byte[] responseBytes = IoUtils.toByteArray(inputStream);

            Logger.debug(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 37), url, responseCode));
            return new String(responseBytes, Base64DecryptUtils.decrypt(new byte[]{}, 139));
        } catch (IOException e) {
            // IOExceptions end here, so despite the throws clause a failed upload returns null.
            Logger.error(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 132), url, e.getMessage()));
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(connection);
        }
        return null;
    }

    /**
     * Signs the parameters by default.
     */
    public static String postForm(String url, Map<String, String> map) throws IOException {
        return postForm(url, map, true);
    }

    public static String postForm(String url, Map<String, String> map, boolean shouldSignParams) throws IOException {
        return doRequest(HexDecryptUtils.decrypt(new byte[]{}, 217), url, map, shouldSignParams);
    }

    /**
     * Returns true for an empty URL, a final status outside 3xx and 5xx, an exhausted redirect
     * limit, or a ProtocolException whose message holds a given constant; returns false on any 5xx
     * status and other exceptions.
     */
    public static boolean checkRedirects(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 46));
            return true;
        }
        String redirectUrl = url;
        HttpURLConnection conn = null;
        int numRedirects = 0;
        int responseCode = 0;
        try {
            while (numRedirects < MAX_REDIRECTS) {
                // responseCode starts at 0, so the first pass requests the given URL; later passes
                // take the next target from a header of the previous connection. If that header is
                // missing, new URL(null) throws MalformedURLException, caught below as a general
                // Exception, giving false.
                if (responseCode / 100 == 3) {
                    numRedirects++;
                    redirectUrl = conn.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{}, 32));
                    Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 76) + redirectUrl);
                }
                conn = (HttpURLConnection) new URL(redirectUrl).openConnection();

                // Automatic following is turned off so each 3xx response is seen and counted here.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 152));
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                responseCode = conn.getResponseCode();
                Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 52) + redirectUrl + Base64DecryptUtils.decrypt(new byte[]{}, 147) + responseCode);
                // Integer division sorts statuses into classes: 503 / 100 = 5 returns false, 404 /
                // 100 = 4 returns true, and 302 / 100 = 3 loops to follow the redirect.
                if (responseCode / 100 == 5) {
                    return false;
                }
                if (responseCode / 100 != 3) {
                    return true;
                }
            }
            // Reached only when the last allowed redirect still answered with a 3xx status.
            Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 153));
            return true;
        } catch (ProtocolException e) {
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(HexDecryptUtils.decrypt(new byte[]{}, 143))) {
                Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 64));
                return true;
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 224) + e.getMessage());
        } finally {
            try {
                IoUtils.closeQuietly(conn);
            } catch (Exception e2) {
            }
        }
        return false;
    }

    /**
     * No map and no signing, so doRequest gets a null query and requests the URL unchanged.
     */
    public static String getRequest(String url) throws IOException {
        return getForm(url, null, false);
    }

    /**
     * Signs the parameters by default.
     */
    public static String getForm(String url, Map<String, String> map) throws IOException {
        return getForm(url, map, true);
    }

    public static String getForm(String url, Map<String, String> map, boolean shouldSignParams) throws IOException {
        return doRequest(HexDecryptUtils.decrypt(new byte[]{}, 57), url, map, shouldSignParams);
    }

    /**
     * @param method           request method
     * @param url              url
     * @param map              params need to be encoded
     * @param shouldSignParams set true to sign params
     * @return response, null if failed
     */
    private static String doRequest(String method, String url, Map<String, String> map, boolean shouldSignParams) {
        String urlWithQuery;
        URL requestUrl = null;
        HttpURLConnection httpURLConnection = null;
        String query = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // With a null map the query stays null, so neither the URL-append branch nor the
            // body-write branch below runs.
            if (map != null) {
                query = buildQuery(map, shouldSignParams);
            }
            // The encoded query goes into the URL only for the method matching this constant; the
            // other method sends it as the body.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 89).equals(method) && query != null) {
                urlWithQuery = url + Base64DecryptUtils.decrypt(new byte[]{}, 134) + query;
            } else {
                urlWithQuery = url;
            }
            requestUrl = new URL(urlWithQuery);
            httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(15000);
            // When neither branch matches, no request method is set and the connection keeps its
            // default.
            if (HexDecryptUtils.decrypt(new byte[]{}, 97).equals(method)) {
                httpURLConnection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 237));
            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 45).equals(method) && query != null) {
                httpURLConnection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 191));
                httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 215));
                // Output is enabled before getOutputStream, and the content header is set before
                // the stream connects.
                httpURLConnection.setDoOutput(true);
                byte[] data = query.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 232));
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(data, 0, data.length);
                outputStream.flush();
            }
            int responseCode = httpURLConnection.getResponseCode();
            inputStream = httpURLConnection.getInputStream();
            byte[] responseBytes = IoUtils.toByteArray(inputStream);
            Logger.debug(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 252), url, responseCode));
            return new String(responseBytes, Base64DecryptUtils.decrypt(new byte[]{}, 143));
        } catch (Exception e) {
            Logger.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 51), e);
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(httpURLConnection);
        }
        return null;
    }

    /**
     * Builds key/value pairs, each key and value URL-encoded and joined by a separator constant.
     * Entries with empty keys are skipped, and a pair separator is added only once the builder
     * already holds text. For keys "a", "" and "b" the result has two pairs, and a null value for
     * "b" is replaced by a constant before encoding. The signature is taken from the raw map, not
     * from the encoded text, and is added last as one more pair. On UnsupportedEncodingException
     * the text built so far is returned.
     */
    private static String buildQuery(Map<String, String> params, boolean shouldSignParams) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    if (sb.length() > 0) {
                        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 61));
                    }
                    sb.append(URLEncoder.encode(entry.getKey(), HexDecryptUtils.decrypt(new byte[]{}, 110)));
                    sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                    sb.append(URLEncoder.encode(entry.getValue() == null ? Base64DecryptUtils.decrypt(new byte[]{}, 93) : entry.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 138)));
                }
            }
            if (shouldSignParams) {
                String sign = signParams(params);
                if (sb.length() > 0) {
                    sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 84));
                }
                sb.append(URLEncoder.encode(Base64DecryptUtils.decrypt(new byte[]{}, 19), Base64DecryptUtils.decrypt(new byte[]{}, 183)));
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 146));
                sb.append(URLEncoder.encode(sign, HexDecryptUtils.decrypt(new byte[]{}, 10)));
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 75));
        }
        return sb.toString();
    }

    /**
     * Sorts the keys in natural String order and concatenates each non-empty key directly with its
     * value, with no separators; a null value appends the text "null". For {b:"2", a:"1"} the
     * input is "a1b2" followed by a constant suffix, which is then digested to hex. A null map
     * digests the suffix alone.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            List<String> list = new ArrayList<>(params.keySet());
            Collections.sort(list);
            for (String key : list) {
                if (!TextUtils.isEmpty(key)) {
                    sb.append(key);
                    sb.append(params.get(key));
                }
            }
        }
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 107));
        return DigestUtils.digestStringHex(sb.toString());
    }
}
