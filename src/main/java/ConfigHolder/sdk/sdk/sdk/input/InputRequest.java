package ConfigHolder.sdk.sdk.sdk.input;

/** A request's input, as the parser factories take it. */
public class InputRequest {
}
