/*
 * Hands out a new AssetReader for both option and input requests. The class holds no state.
 */
package ConfigHolder.sdk.sdk.sdk.network.xml;

import ConfigHolder.sdk.sdk.sdk.contracts.Factory;
import ConfigHolder.sdk.sdk.sdk.contracts.Parser;
import ConfigHolder.sdk.sdk.sdk.contracts.Sink;
import ConfigHolder.sdk.sdk.sdk.input.InputRequest;
import ConfigHolder.sdk.sdk.sdk.options.OptionsRequest;

public class TaskRunner implements Factory, Sink {
    public TaskRunner() {
    }

    @Override
    public Parser newInstance(OptionsRequest request) {
        return new AssetReader();
    }

    @Override
    public Parser newInstance(InputRequest request) {
        // Built the same way as the options path, with no arguments and the request unread.
        return new AssetReader();
    }
}
