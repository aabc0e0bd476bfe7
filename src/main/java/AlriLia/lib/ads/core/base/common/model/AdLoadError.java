package AlriLia.lib.ads.core.base.common.model;

/** Why an ad load failed. */
public class AdLoadError {
}
