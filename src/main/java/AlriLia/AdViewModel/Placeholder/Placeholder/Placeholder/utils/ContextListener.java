package AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils;

import java.util.UUID;

public final class ContextListener {

    public static String readXmlTag() {
        String uuid = UUID.randomUUID().toString();
        return Controller.readXmlTag(uuid);
    }
}
