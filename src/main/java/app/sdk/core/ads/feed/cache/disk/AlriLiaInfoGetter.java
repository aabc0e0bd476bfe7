package app.sdk.core.ads.feed.cache.disk;

import app.sdk.core.common.lib.net.download.AdManager;

/** Where the creative cache gets its files from: their downloader. */
public abstract class AlriLiaInfoGetter extends AdManager {
}
