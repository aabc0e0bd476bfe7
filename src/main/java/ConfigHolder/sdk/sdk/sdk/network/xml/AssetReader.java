package ConfigHolder.sdk.sdk.sdk.network.xml;

import ConfigHolder.sdk.sdk.sdk.contracts.Parser;

/** A parser of network answers that takes no charset. */
public class AssetReader implements Parser {
}
