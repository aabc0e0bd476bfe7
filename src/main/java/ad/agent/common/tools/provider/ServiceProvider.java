package ad.agent.common.tools.provider;

import app.module.core.registry.api.ServiceMapProvider;

/** The ad module's registry: read by the service locator like the others. */
public interface ServiceProvider extends ServiceMapProvider {
}
