/*
 * Holds a timestamp and a title as public fields, which can be read and written directly or
 * through plain getters and setters.
 */
package app.sdk.bridge;

public class AdRecord {
    public long timestamp;
    public String title;


    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
