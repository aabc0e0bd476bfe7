package ad.agent.core.agents;

/** An agent of one kind of ad for a platform. */
public abstract class BaseAgent {
    public abstract void cancelTimeOut(String adKey);
}
