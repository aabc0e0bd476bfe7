package ConfigHolder.sdk.sdk.sdk.options;

/** A request's options, as the parser factories take it. */
public class OptionsRequest {
}
