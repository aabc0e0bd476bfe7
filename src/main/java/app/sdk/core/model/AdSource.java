package app.sdk.core.model;

/** A AdSource that the callbacks hand on as it is. */
public class AdSource {
}
