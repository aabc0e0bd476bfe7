package app.analytics.core.base.service.lifecycle;

import sdk.core.common.base.registry.keys.AnalyticsService;

/** The analytics' lifecycle hook: the service that its registry lists under AnalyticsService. */
public interface AppLifecycleService extends AnalyticsService {
}
