package landingpage.sdk.core.impl.common.js.bridge;

/** What a landing page's JavaScript reaches through its bridge; nothing in the code gives it calls. */
public class LandingPageJsCallee {
    /** Ends the bridge with its page; it holds nothing to let go. */
    public void onDestroy() {
    }
}
