package app.sdk.core.model;

/** A Tracker that the callbacks hand on as it is. */
public class Tracker {
}
