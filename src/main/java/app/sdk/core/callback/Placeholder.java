package app.sdk.core.callback;

/**
 * Every callback base below extends this class, so readXmlTag throws on all of them unless a
 * subclass overrides it.
 */
public class Placeholder {
    // Stub: always throws a NullPointerException.
    public void readXmlTag(int v) {
        throw null;
    }
}
