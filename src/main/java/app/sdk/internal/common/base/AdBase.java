package app.sdk.internal.common.base;

/** The pay layer's singletons (see app.sdk.core.base.common.Placeholder). */
public class AdBase extends app.sdk.core.base.common.Placeholder {
}
