package ConfigHolder.sdk.sdk.sdk.contracts;

/** A parser of a network answer; nothing in the code asks one to parse. */
public interface Parser {
}
