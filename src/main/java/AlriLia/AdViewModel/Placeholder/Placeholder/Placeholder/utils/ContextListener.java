/*
 * Makes a new identifier on each call by passing a random UUID string through
 * Controller.digestString.
 */
package AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils;

import java.util.UUID;

import adsdk.mimo.wrapper.core.lib.utils.Controller;

public final class ContextListener {

    public static String readXmlTag() {
        String uuid = UUID.randomUUID().toString();
        return Controller.digestString(uuid);
    }
}
