package adsdk.internal.core.impl.module.common.error;

/** Why an ad request failed: a code and its message. */
public class AdError {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
