package sdk.core.lib.download.model;

/** A download as the browser asks for it. */
public class Placeholder {
    public int requestType;
    public int status;
    public int dirCategory;
    public int downloadRetryCount;
    public String title;
    public String url;
}
