package adsdk.internal.core.base.common.model;

/** Where an ad view was touched: down and up points, the view's size and its place on screen. */
public class HttpResponse {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;
    public int screenX;
    public int screenY;

    @Override
    public String toString() {
        return downX + "," + downY + "-" + upX + "," + upY + " in " + width + "x" + height + " at " + screenX + "," + screenY;
    }
}
