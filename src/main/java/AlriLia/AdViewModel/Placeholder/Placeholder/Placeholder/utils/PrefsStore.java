/*
 * Loads a class and a static method by name at runtime and calls the method with the Context to
 * get a String, which it logs and returns.
 */
package AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;

public class PrefsStore {

    // 通过反射调用静态方法获取字符串，失败时返回 null
    public static String readXmlTag(Context context) {
        String className = HexDecryptUtils.decrypt(new byte[]{}
        ,153);
        Class<?> clazz;
        Method helper;
        String value = null;

        try {
            // If the class can't be loaded, null is returned without looking up the method.
            clazz = Class.forName(className);
        } catch (Exception ignored) {
            return value;
        }
        String methodName = Base64DecryptUtils.decrypt(new byte[]{}
        ,59);
        try {
            // The method must be public and take a single Context. Any lookup or invoke failure,
            // or a non-String result failing the cast, returns null.
            helper = clazz.getMethod(methodName, Context.class);

            value = (String) helper.invoke(null, context);
        } catch (Exception ignored) {
            return value;
        }
        String tag = HexDecryptUtils.decrypt(new byte[]{}
        ,193);
        try {
            // A logging failure is swallowed so it never changes the returned value.
            Logger2.debug(tag, HexDecryptUtils.decrypt(new byte[]{}
            ,213) + value);
        } catch (Exception ignored) {
        }
        return value;
    }

}
