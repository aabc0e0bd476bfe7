/*
 * Collects values through chained setters, each of which returns this, and turns them into an
 * AdManager with build. Fields that are never set keep their defaults: zero for both longs, empty
 * strings, NO_VALUE for the b and c_2 fields and CLICK for the a_2 field. build can be called more
 * than once, and each call passes the current field values to a new AdManager.
 */
package BaseManager.ads.event.params;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class DeviceInfoJson {
    public long __xslInclude = 0;
    public String __outputMethod = "";
    public String __indentAmount = "";
    public b __outputEncoding = b.NO_VALUE;
    public c_2 __omitXmlDeclaration = c_2.NO_VALUE;
    public a_2 __write = a_2.CLICK;
    public long __readTextImpl = 0;

    public DeviceInfoJson setWrite(a_2 write) {
        this.__write = write;
        return this;
    }
    public DeviceInfoJson setReadTextImpl(long readTextImpl) {
        this.__readTextImpl = readTextImpl;
        return this;
    }
    public DeviceInfoJson set__xslInclude(long __xslInclude) {
        this.__xslInclude = __xslInclude;
        return this;
    }
    public DeviceInfoJson set__indentAmount(String __indentAmount) {
        this.__indentAmount = __indentAmount;
        return this;
    }
    public DeviceInfoJson set__outputEncoding(b __outputEncoding) {
        this.__outputEncoding = __outputEncoding;
        return this;
    }
    public DeviceInfoJson set__omitXmlDeclaration(c_2 __omitXmlDeclaration) {
        this.__omitXmlDeclaration = __omitXmlDeclaration;
        return this;
    }
    public DeviceInfoJson set__outputMethod(String __outputMethod) {
        this.__outputMethod = __outputMethod;
        return this;
    }

    /**
     * The arguments follow the AdManager constructor order, not the setter order. Setter calls
     * made after build do not reach an AdManager that has already been built.
     */
    public AdManager build(){
        return new AdManager(__xslInclude,__outputMethod,__indentAmount,__outputEncoding,__omitXmlDeclaration,__write,__readTextImpl);
    }
}
