/*
 * Sends the HTTP request an HttpRequest describes and wraps the outcome in a DeviceInfoJson.
 * execute passes TIMEOUT to executeWithTimeout. That method calls openConnection, which applies
 * headers, method, body and timeouts and then connects. It follows at most one 301/302 redirect,
 * logs the status, and returns either a status-only result or one that carries the response
 * stream, unwrapped through GZIPInputStream when the content encoding matches. The static
 * initializer replaces the process-wide default HTTPS socket factory when the class loads, which
 * affects later HttpsURLConnections that use the default factory, not only this class's.
 */
package AlriLia.sdk.core.internal.lib.net.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import AlriLia.sdk.core.internal.lib.util.Logger2;
import AlriLia.sdk.core.internal.lib.util.NetConfig;
import AlriLia.lib.ads.core.base.loader.http.DeviceInfoJson;

public class ActivityTracker implements Placeholder {
    /**
     * Three times NetConfig.DEFAULT_TIMEOUT; the same value is used as both connect and read
     * timeout, in the milliseconds that HttpURLConnection expects.
     */
    public static final int TIMEOUT = NetConfig.DEFAULT_TIMEOUT * 3;

    // Installs a default HTTPS socket factory that sets the enabled protocols on every created socket.
    static {
        SSLContext sc;
        try {
            sc = SSLContext.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 170));
            // Null key managers, trust managers and random source make the context use the
            // platform defaults.
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                // Every createSocket overload below goes to this delegate and then through
                // applyProtocols, so each socket the wrapper hands out gets the same protocol
                // setting.
                public SSLSocketFactory delegate = sc.getSocketFactory();

                @Override
                public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
                    Socket socket = delegate.createSocket(host, port);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
                    Socket socket = delegate.createSocket(host, port, localHost, localPort);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    Socket socket = delegate.createSocket(host, port);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                    Socket socket = delegate.createSocket(address, port, localAddress, localPort);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                    Socket socket = delegate.createSocket(s, host, port, autoClose);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    return delegate.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return delegate.getSupportedCipherSuites();
                }

                public final Socket applyProtocols(Socket socket) {
                    // A null socket or a plain non-SSL socket passes through unchanged.
                    if (socket != null && socket instanceof SSLSocket) {
                        ((SSLSocket) socket).setEnabledProtocols(new String[]{});
                    }
                    return socket;
                }
            });
        } catch (KeyManagementException e) {
            // If the context cannot be created or initialised, the default factory is left as it
            // was and the class still loads.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any exception, such as a malformed URL or a timeout. When the final code is
     * not 200, the result has length 0 and a null stream. Otherwise the caller receives the open
     * response stream and must read and close it.
     */
    public DeviceInfoJson executeWithTimeout(HttpRequest request, int timeout) {

        try {
            // request.a() supplies the first URL; the same request's headers, method and body are
            // reused for the redirect.
            HttpURLConnection conn = openConnection(request.a(), request, timeout);

            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();
            // Follows a single redirect.
            if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM) {

                // The redirect target is read from a response header before the first connection
                // is disconnected.
                String redirectUrl = conn.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{}, 242));
                conn.disconnect();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{},
                        137), HexDecryptUtils.decrypt(new byte[]{},
                        181) + code + HexDecryptUtils.decrypt(new byte[]{},
                        54) + message + HexDecryptUtils.decrypt(new byte[]{},
                        120) + redirectUrl + Base64DecryptUtils.decrypt(new byte[]{}, 106));
                // Only one hop is followed. For 302 then 301, code ends as 301 and the 200 check
                // below returns a status-only result.
                conn = openConnection(redirectUrl, request, timeout);

                code = conn.getResponseCode();
                message = conn.getResponseMessage();
            }

            // Both branches log the code; the message is appended only when it is non-empty.
            if (TextUtils.isEmpty(message)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},
                        13), HexDecryptUtils.decrypt(new byte[]{},
                        11) + code);
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{},
                        225), HexDecryptUtils.decrypt(new byte[]{},
                        230) + code + Base64DecryptUtils.decrypt(new byte[]{},
                        147) + message);
            }

            // Any other code, including other 2xx codes such as 204, yields a result with no
            // stream.
            if (code != HttpURLConnection.HTTP_OK) {
                return new DeviceInfoJson(code, message, 0L, null);
            }

            InputStream is = conn.getInputStream();

            // getContentEncoding may be null when the header is absent, so it is checked before
            // toLowerCase.
            if (!TextUtils.isEmpty(conn.getContentEncoding())) {
                String encoding = conn.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(encoding)) {
                    // This is a contains check on the lowercased header, so the marker also
                    // matches inside a longer encoding list.
                    if (encoding.indexOf(Base64DecryptUtils.decrypt(new byte[]{},
                            74)) >= 0) {
                        is = new GZIPInputStream(conn.getInputStream());
                    }
                }
            }


            // getContentLength is -1 when the length is unknown. For a decompressed stream it is
            // the compressed size, not the byte count the stream will yield.
            return new DeviceInfoJson(code, message, conn.getContentLength(), is);
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},
                    218), Base64DecryptUtils.decrypt(new byte[]{},
                    194), e);
            return null;
        }
    }

    @Override
    public DeviceInfoJson execute(HttpRequest request) {
        return executeWithTimeout(request, TIMEOUT);
    }

    /**
     * Headers and method are set before writeBody because getOutputStream connects implicitly, and
     * request properties cannot be changed once connected.
     */
    public final HttpURLConnection openConnection(String urlStr, HttpRequest request, int timeOut) throws Exception {

        final HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();

        List<AdManager> requestProperties = request.b();
        if (requestProperties != null) {
            for (AdManager pair : requestProperties) {
                conn.setRequestProperty(pair.getKey(), pair.getValue());
            }
        }

        // Any method other than GET gets the second method name, but only POST gets a body.
        conn.setRequestMethod(request.d() == HttpRequest.Method.GET ?
                Base64DecryptUtils.decrypt(new byte[]{}, 37) :
                Base64DecryptUtils.decrypt(new byte[]{}, 233));
        if (request.d() == HttpRequest.Method.POST) {
            writeBody(conn, request);
        }
        conn.setConnectTimeout(timeOut);
        conn.setReadTimeout(timeOut);
        conn.connect();
        return conn;
    }

    /**
     * Form-encodes request.f() as key, separator, value, separator for each pair. Null pairs and
     * pairs with an empty key or value are skipped. If the list is null or empty, no output stream
     * is opened. Exceptions are swallowed, so openConnection goes on to connect even if writing
     * failed.
     */
    public final void writeBody(HttpURLConnection conn, HttpRequest request) {
        OutputStreamWriter writer = null;
        try {
            // setDoOutput must be true before getOutputStream is called.
            conn.setDoOutput(true);
            List<AdManager> formData = request.f();
            if (formData != null && formData.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < formData.size(); i++) {
                    AdManager pair = formData.get(i);
                    if (pair != null && !TextUtils.isEmpty(pair.getKey())
                            && !TextUtils.isEmpty(pair.getValue())) {
                        sb.append(URLEncoder.encode(pair.getKey(), Base64DecryptUtils.decrypt(new byte[]{},
                                243)));
                        sb.append(HexDecryptUtils.decrypt(new byte[]{},
                                43));
                        sb.append(URLEncoder.encode(pair.getValue(), Base64DecryptUtils.decrypt(new byte[]{},
                                34)));
                        sb.append(HexDecryptUtils.decrypt(new byte[]{},
                                135));
                    }
                }

                // Drops the trailing separator.
                if (sb.length() > 0) {
                    // Each kept pair ends with a separator, so this removes the final character of
                    // the last one. With two kept pairs, sb holds key, sep, value, sep twice
                    // before this step.
                    sb = sb.deleteCharAt(sb.length() - 1);
                }

                // No charset is given, so the platform default encodes the already URL-encoded
                // text.
                writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(sb.toString());
                writer.flush();
            }

        } catch(Exception e) {
        } finally {
            // Runs whether or not writing succeeded; writer is still null when no body was
            // written.
            adsdk.core.core.core.core.utils.io.DeviceInfoJson.closeQuietly(writer);
        }
    }

}
