package ad.agent.common.tools.provider.api;

import java.util.List;

import ad.agent.core.platform.AssetReader;

/** The ad sources: the ad platforms that the ad module drives. */
public interface AdSourceService {
    List<AssetReader> getPlatforms();
}
