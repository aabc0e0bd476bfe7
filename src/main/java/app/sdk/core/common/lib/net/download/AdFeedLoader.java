/*
 * Declares the operations for a feed loader: building and normalizing feed URLs, parsing feed XML,
 * and loading a feed from template XML with an optional forced refresh.
 */
package app.sdk.core.common.lib.net.download;

public interface AdFeedLoader {

    String buildRequestUrl(String feedUrl);

    String normalizeUrl(String feedUrl);

    String parseFeed(String xmlContent);

    boolean loadFeed(String templateXml, boolean forceRefresh);
}
