package ad.agent.common.tools.log;

/** The ad agent's log. */
public class Logger extends app.sdk.core.common.util.Logger {
}
