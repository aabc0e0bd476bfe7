package app.ad.nativead.core;

/** A native ad's holder, as a template checks for one. */
public class AdHolder {
}
