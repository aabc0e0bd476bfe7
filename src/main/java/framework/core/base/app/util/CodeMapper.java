package framework.core.base.app.util;

import android.content.Context;

import java.io.IOException;
import java.util.List;

/** The sign-in plug-ins' config files: the text of each asset in a folder. */
public class CodeMapper extends app.sdk.core.base.util.CodeMapper {
    public static List<String> readAgentList(Context context, String folder) throws IOException {
        return loadConfigs(context, folder);
    }
}
