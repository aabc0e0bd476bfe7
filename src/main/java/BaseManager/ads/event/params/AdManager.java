/*
 * Holds seven public values that the constructor sets and each accessor returns as is.
 * DeviceInfoJson.build creates instances, and EventParams.fillParams reads every accessor to fill
 * a parameter map.
 */
package BaseManager.ads.event.params;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class AdManager {
    /**
     * These fields are public, so they can be reassigned after construction, and the accessors
     * then return the new value.
     */
    public long __xslInclude;
    public String __outputMethod;
    public String __indentAmount;
    public b __outputEncoding;
    public c_2 __omitXmlDeclaration;
    public a_2 __write;
    public long __readTextImpl;

    /**
     * DeviceInfoJson.build depends on this argument order. The two String parameters share a type,
     * so swapping them would compile but silently exchange their values.
     */
    public AdManager(long __xslInclude, String __outputMethod, String __indentAmount, b __outputEncoding, c_2 __omitXmlDeclaration, a_2 __write, long __readTextImpl) {
        this.__xslInclude = __xslInclude;
        this.__outputMethod = __outputMethod;
        this.__indentAmount = __indentAmount;
        this.__outputEncoding = __outputEncoding;
        this.__omitXmlDeclaration = __omitXmlDeclaration;
        this.__write = __write;
        this.__readTextImpl = __readTextImpl;
    }

    public String __outputMethod() {
        return __outputMethod;
    }

    public long __readTextImpl() {
        return __readTextImpl;
    }

    public long __xslInclude() {
        return __xslInclude;
    }

    public String __indentAmount() {
        return __indentAmount;
    }

    public b __outputEncoding() {
        return __outputEncoding;
    }

    public a_2 __write() {
        return __write;
    }

    public c_2 __omitXmlDeclaration() {
        return __omitXmlDeclaration;
    }
}
