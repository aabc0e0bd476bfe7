/*
 * Hands out DeviceInfoJson parsers for both option and input requests, keeping one charset fixed
 * at construction. Neither method reads its request argument, so the request type alone picks the
 * parser constructor.
 */
package ConfigHolder.sdk.sdk.sdk.network.xml;

import ConfigHolder.sdk.sdk.sdk.contracts.Factory;
import ConfigHolder.sdk.sdk.sdk.contracts.Parser;
import ConfigHolder.sdk.sdk.sdk.contracts.Sink;
import ConfigHolder.sdk.sdk.sdk.input.InputRequest;
import ConfigHolder.sdk.sdk.sdk.options.OptionsRequest;
import java.nio.charset.Charset;

public class AdManager implements Factory, Sink {
    public final Charset charset;

    public AdManager() {
        // Leaves charset null. That null is what newInstance(InputRequest) then passes to
        // DeviceInfoJson.
        this(null);
    }

    public AdManager(Charset charset) {
        this.charset = charset;
    }

    @Override
    public Parser newInstance(OptionsRequest request) {
        // Unlike newInstance(InputRequest), this path does not pass the charset field.
        return new DeviceInfoJson();
    }

    @Override
    public Parser newInstance(InputRequest request) {
        return new DeviceInfoJson(this.charset);
    }
}
