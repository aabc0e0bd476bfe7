package app.core.ad.common;

/** An ad's identity: its id, position and tag. */
public class AdData {
    public String adId;
    public int position;
    public String tagId;

    public String getAdId() {
        return adId;
    }

    public int getPosition() {
        return position;
    }

    public String getTagId() {
        return tagId;
    }
}
