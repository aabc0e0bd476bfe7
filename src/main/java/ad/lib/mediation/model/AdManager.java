package ad.lib.mediation.model;

import java.util.HashMap;

/** The ad slots open at each position. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final HashMap<String, AdSlot> slots = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putSlot(AdSlot slot) {
        slots.put(slot.getSlotKey(), slot);
    }

    public synchronized AdSlot getSlot(String key) {
        return slots.get(key);
    }

    public synchronized void removeSlot(String key) {
        slots.remove(key);
    }
}
