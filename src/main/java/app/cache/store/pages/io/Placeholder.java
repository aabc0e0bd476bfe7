/*
 * Reads a sectioned key-value text file line by line into a map holding one Properties per
 * section, then answers lookups by section and key. loadFile resets sections and passes each line
 * to parseLine, which relies on the shared static current to know which section later pairs belong
 * to. getValue needs loadFile to have run first, otherwise sections is null.
 */
package app.cache.store.pages.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

public class Placeholder {
    public static HashMap<String, Properties> sections;
    public static Properties current;

    // 获取某节中键对应的值，不存在时返回 null
    public static String getValue(String key, String section) {
        if (!sections.containsKey(section)) return null;
        if (!sections.get(section).containsKey(key)) return null;
        return String.valueOf(sections.get(section).get(key));
    }

    // 解析一行：新节开始时建立新的 Properties，否则作为当前节的键值对
    public static void parseLine(String line) {
        line = line.trim();
        if (line.matches(Base64DecryptUtils.decrypt(new byte[]{}, 76))) {
            String sectionName = line.replaceFirst(HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 98));
            // A repeated section name replaces the earlier Properties in the map, dropping its
            // pairs.
            current = new Properties();
            sections.put(sectionName, current);
        } else if (line.matches(Base64DecryptUtils.decrypt(new byte[]{}, 149))
                && current != null) {
            // 分割键值（按第一个=分隔）
            int equalIndex = line.indexOf('=');
            // The split uses the first '=', so for the line a=b=c the key is a and the value is
            // b=c, with both sides trimmed.
            String key = line.substring(0, equalIndex).trim();
            String value = line.substring(equalIndex + 1).trim();
            current.put(key, value); // 存入当前节
        }
    }

    public static void loadFile(File file) throws IOException {
        sections = new HashMap<>();
        FileInputStream fis = new FileInputStream(file);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(isr);
        String line;
        while ((line = br.readLine()) != null) {
            parseLine(line);
        }
        fis.close();
    }
}
