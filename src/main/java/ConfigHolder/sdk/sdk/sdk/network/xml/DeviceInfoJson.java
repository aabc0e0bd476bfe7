package ConfigHolder.sdk.sdk.sdk.network.xml;

import java.nio.charset.Charset;

import ConfigHolder.sdk.sdk.sdk.contracts.Parser;

/** A parser of network answers in the given charset (none: the answer's own). */
public class DeviceInfoJson implements Parser {
    public final Charset charset;

    public DeviceInfoJson() {
        this(null);
    }

    public DeviceInfoJson(Charset charset) {
        this.charset = charset;
    }
}
