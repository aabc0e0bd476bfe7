package app.sdk.core.model;

/** A Payload that the callbacks hand on as it is. */
public class Payload {
}
