/*
 * Declares an empty interface with no methods in this package.
 */
package adsdk.sdk.core.base.common.download;

public interface Placeholder {}
