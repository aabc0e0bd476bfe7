package renbezo.core.core.core.core.net.http;

/** An HTTP answer: its status code and body. */
public class DeviceInfoJson {
    private final int code;
    private final byte[] body;

    public DeviceInfoJson(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public byte[] getBody() {
        return body;
    }
}
