/*
 * A plain holder of eight public int fields, with no methods or logic.
 */
package adsdk.core.common.base.internal.tracking;

public class HttpResponse {
    public int adInfo;
    public int ConfigDecoder;
    public int bannerView;
    public int dialog;
    public int application;
    public int listener;
    public int addPageCallback;
    public int readXmlTag;
}
