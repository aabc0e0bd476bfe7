package AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.ad;

/** A kept ad: its id and priority (stored as JSON by AdStore). */
public class DeviceInfoJson {
    public long id;
    public int priority;

    public long getId() {
        return id;
    }

    /** Lower first. */
    public int getPriority() {
        return priority;
    }
}
