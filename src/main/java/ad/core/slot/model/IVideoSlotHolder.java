package ad.core.slot.model;

/** Where a rewarded video shows. */
public interface IVideoSlotHolder {
}
