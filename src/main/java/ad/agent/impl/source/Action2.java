package ad.agent.impl.source;

import com.app.splash.SplashAdAdapter;

import java.util.Collections;
import java.util.List;

import ad.agent.common.tools.provider.api.AdSourceService;
import ad.agent.core.platform.AssetReader;

/** The game's ad sources: its one platform, SplashAdAdapter (over the ad-mediation SDK). */
public class Action2 implements AdSourceService {
    @Override
    public List<AssetReader> getPlatforms() {
        return Collections.singletonList(new SplashAdAdapter());
    }
}
