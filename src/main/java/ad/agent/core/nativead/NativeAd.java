package ad.agent.core.nativead;

/** A platform's native ad. */
public interface NativeAd {
}
