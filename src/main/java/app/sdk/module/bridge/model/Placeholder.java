/*
 * Holds two strings, application and readXmlTag. toString joins them between decrypted label text,
 * quotes and a closing brace.
 */
package app.sdk.module.bridge.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class Placeholder{
    public String application;
    public String readXmlTag;

    @Override
    public String toString() {
        // Fields are concatenated as they are, so a null field appears as the text null.
        return Base64DecryptUtils.decrypt(new byte[]{}, 12) + readXmlTag + "'"
                + HexDecryptUtils.decrypt(new byte[]{}, 68) + application + '\'' + '}';
    }

    public void setReadXmlTag(String readXmlTag) {
        this.readXmlTag = readXmlTag;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }
}
