package framework.core.base.app.util;

/** Runs the sign-in layer's work on the main thread. */
public class TaskRunner extends app.sdk.internal.common.core.ThreadRunner {
}
