package framework.core.base.app;

/** The sign-in layer's application (see app.sdk.core.core.base.AdManager). */
public class AdManager extends app.sdk.core.core.base.AdManager {
}
