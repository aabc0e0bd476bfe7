package renbezo.sdk.platform.channel.vendor.util.model;

/** What an ad request got: its data, or why it got none. */
public class AdViewModel {
    private String data;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
