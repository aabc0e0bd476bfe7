/*
 * Exposes string and byte-array operations that each forward to gdtadv.getobjresult with a fixed
 * integer id from 260 to 264 and cast the returned object. It also computes three static strings
 * when the class loads. The static block formats one decoded template and reads one config string,
 * falling back to a decoded default when that string is null or empty.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

public class NativeBridge {

    public static final String formattedTemplate;
    public static final String configValue;
    public static final String configValueOrDefault;

    public static String fetchString() {
        return (String) gdtadv.getobjresult(260, 1);
    }

    public static String fetchStringFor(String input) {
        return (String) gdtadv.getobjresult(261, 1, input);
    }

    public static byte[] encryptBytes(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(262, 1, data);
    }

    public static String fetchStringAlt(String input) {
        return (String) gdtadv.getobjresult(263, 1, input);
    }

    public static byte[] decryptBytes(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(264, 1, data);
    }

    static {
        // With no arguments passed, any format specifier in the template would throw while the
        // class is loading.
        formattedTemplate = String.format(HexDecryptUtils.decrypt(new byte[]{}, 73));
        String value = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 90));
        configValue = value;
        // configValue keeps the raw config string, which may be null or empty;
        // configValueOrDefault replaces either case with the decoded default.
        configValueOrDefault = TextUtils.isEmpty(value) ? Base64DecryptUtils.decrypt(new byte[]{}, 18) : value;
    }
}
