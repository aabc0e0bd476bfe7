/*
 * Holds a response's status code, a string value and a body stream, and treats the response as
 * successful by its status code.
 */
package AlriLia.lib.ads.core.base.loader.http;

import java.io.InputStream;

public class DeviceInfoJson {
    public InputStream dialog;
    public int statusCode;
    public String application;

    public DeviceInfoJson(int statusCode, String application, long contentLength, InputStream dialog) {
        this.statusCode = statusCode;
        this.application = application;
        this.dialog = dialog;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getDialog() {
        return dialog;
    }

    public String getApplication() {
        return application;
    }

    /**
     * Only exactly 200 counts; other 2xx codes such as 204 return false.
     */
    public boolean isSuccess(){
        return statusCode == 200;
    }
}
