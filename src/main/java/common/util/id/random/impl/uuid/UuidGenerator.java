package common.util.id.random.impl.uuid;

import java.util.UUID;

/**
 * uuid生成器
 */
public class UuidGenerator {

    /**
     * 生成uuid
     *
     * @return uuid
     */
    public static String generate() {
        // 生成一个UUID对象
        UUID uuid = UUID.randomUUID();
        // 将UUID对象转换为字符串
        return uuid.toString();
    }
}
