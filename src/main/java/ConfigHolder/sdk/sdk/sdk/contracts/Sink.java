package ConfigHolder.sdk.sdk.sdk.contracts;

import ConfigHolder.sdk.sdk.sdk.input.InputRequest;

/** Makes a parser for a request's input. */
public interface Sink {
    Parser newInstance(InputRequest request);
}
