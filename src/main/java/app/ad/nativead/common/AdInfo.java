package app.ad.nativead.common;

/** A shown native ad, as its template is told of it. */
public class AdInfo {
}
