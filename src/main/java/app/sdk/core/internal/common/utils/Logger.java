/*
 * Computes build-environment flags once, at class load, from Build fields and system properties
 * read through PropertyUtils, matched against decoded patterns and suffixes. Static initializers
 * run in textual order, so isDevBuild is set before isTestBuild reads it, and the two static
 * blocks run between the field initializers.
 */
package app.sdk.core.internal.common.utils;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.internal.common.utils.props.PropertyUtils;

public class Logger extends Build {
    /**
     * True only when the incremental version is non-empty and String.matches finds the whole
     * string matching the decoded expression.
     */
    public static final boolean isDevBuild =
            !TextUtils.isEmpty(Build.VERSION.INCREMENTAL)
            && Build.VERSION.INCREMENTAL.matches(
                    HexDecryptUtils.decrypt(new byte[]{}, 220));

    /**
     * Calling equals on the decoded constant makes a null Build.TYPE yield false, and a dev build
     * never counts as a test build.
     */
    public static final boolean isTestBuild =
            Base64DecryptUtils.decrypt(new byte[]{}, 142)
                    .equals(Build.TYPE)
            && !isDevBuild;

    /**
     * Either of two properties ending with its own decoded suffix sets the flag.
     */
    public static final boolean isRomTagged =
            PropertyUtils.get(
                            Base64DecryptUtils.decrypt(new byte[]{}, 65), "")
                    .endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 177))
            || PropertyUtils.get(
                            HexDecryptUtils.decrypt(new byte[]{}, 93), "")
                    .endsWith(HexDecryptUtils.decrypt(new byte[]{}, 50));

    static {
        // the comparison result is not used
        String value = PropertyUtils.read(Base64DecryptUtils.decrypt(new byte[]{}, 49));
        HexDecryptUtils.decrypt(new byte[]{}, 224).equals(value);
    }

    public static final boolean hasDebugTag =

            (PropertyUtils.get(Base64DecryptUtils.decrypt(new byte[]{},101),""))
                    .contains(HexDecryptUtils.decrypt(new byte[]{}, 130));


    static {
        checkSystemTag();
    }

    /**
     * The result depends on the property value at the moment of the call; the static block above
     * discards it.
     */
    public static boolean checkSystemTag() {
        return  (PropertyUtils.read(Base64DecryptUtils.decrypt(new byte[]{}, 134)))
                .contains(HexDecryptUtils.decrypt(new byte[]{}, 161));
    }
}
