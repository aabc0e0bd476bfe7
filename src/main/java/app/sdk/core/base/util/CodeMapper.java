/*
 * Reads every file in an asset folder as UTF-8 text, in the order that AssetManager.list gives the
 * names. A null or empty folder gives an empty list instead of listing the assets root. An
 * unreadable file throws IOException, and the texts read before it are lost.
 */
package app.sdk.core.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The SDK's config files: the text of each asset in a folder. */
public class CodeMapper {
    public static List<String> loadConfigs(Context context, String folder) throws IOException {
        List<String> texts = new ArrayList<>();
        String[] names = folder == null || folder.isEmpty() ? null : context.getAssets().list(folder);
        for (int i = 0; names != null && i < names.length; i++) {
            try (InputStream in = context.getAssets().open(folder + "/" + names[i])) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // The loop stops once read returns -1 at the end of the file.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
                texts.add(out.toString("UTF-8"));
            }
        }
        return texts;
    }
}
