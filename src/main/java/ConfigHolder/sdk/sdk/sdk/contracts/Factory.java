package ConfigHolder.sdk.sdk.sdk.contracts;

import ConfigHolder.sdk.sdk.sdk.options.OptionsRequest;

/** Makes a parser for a request's options. */
public interface Factory {
    Parser newInstance(OptionsRequest request);
}
