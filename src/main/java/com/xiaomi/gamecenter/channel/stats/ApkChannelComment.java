/*
 * Stores an encrypted channel string at the end of the comment in a ZIP/APK
 * end-of-central-directory (EOCD) record, and can read it, strip it or hash the file around it.
 * writeChannel encrypts the text and locates the EOCD through BufferSlicer.findEocdRecord. It then
 * enlarges the comment length field and appends ciphertext | 2-byte little-endian ciphertext
 * length | 6-byte ChannelConstants.MAGIC. readChannel, removeChannel, clearChannel and
 * computeDigest parse that layout backwards from the file end: magic in the last 6 bytes, the
 * length in the 2 bytes before it, and the ciphertext before that. encrypt and decrypt apply the
 * same 16-byte key check, and the four ValuePair fields are read only by toString here.
 */
package com.xiaomi.gamecenter.channel.stats;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.st.qw.ApkZipUtils;
import com.xiaomi.gamecenter.channel.st.qw.BufferSlicer;
import com.xiaomi.gamecenter.channel.st.qw.ZipFormatException;
import com.xiaomi.gamecenter.channel.st.st.HexEncoder;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 在 APK 的 ZIP comment 末尾写入、读取和删除加密的 channel 信息。
 * 结构： channel数据 | 长度(2 bytes) | magic(6 bytes)
 */
public class ApkChannelComment {

    /**
     * 给 文件添加channel信息。
     */
    public static void writeChannel(File file, String channel) throws Exception {
        // Rejects a null, missing or non-regular file and a null or empty channel before any I/O,
        // with a message built from both values.
        if (file == null || !file.exists() || !file.isFile() || channel == null || channel.isEmpty()) {
            throw new Exception(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 229)).append(file)
                    .append(HexDecryptUtils.decrypt(new byte[]{}, 145)).append(channel).toString());
        }
        // Encrypting first means a cipher failure aborts before the file is opened or changed.
        byte[] cdata = encrypt(channel);
        ValuePair eocd;
        if (file != null && file.exists() && file.isFile()) {
            RandomAccessFile rf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 54));
            // second() of the result is used as the EOCD start offset, and first() as a buffer
            // over the record whose unsigned 16-bit value at offset 20 is the comment length.
            eocd = BufferSlicer.findEocdRecord(rf);
            // Files that carry a ZIP64 EOCD locator are refused with ZipFormatException.
            if (ApkZipUtils.hasZip64EocdLocator(rf, ((Long) eocd.second()).longValue())) {
                throw new ZipFormatException(HexDecryptUtils.decrypt(new byte[]{}, 11));
            }
        } else {
            eocd = null;
        }
        // A record with exactly 22 remaining bytes has no comment, so its comment length field is
        // the last 2 bytes of the file. Example: a 16-byte ciphertext writes 16+2+6=24 there, and
        // then 24 trailer bytes are appended.
        if (((ByteBuffer) eocd.first()).remaining() == 22) {
            //没有注释
            RandomAccessFile rf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 226));
            // Positioning on the comment length field lets the following writes overwrite it and
            // then extend the file.
            rf.seek(file.length() - 2);
            // 数据长度包括其 2个字节的长度，包括 magic的长度，以及余下的数据长度。
            int channelSize = cdata.length + 2;
            byte[] magic = ChannelConstants.MAGIC;
            // 写入长度域
            writeLittleEndianShort(channelSize + 6, rf);

            rf.write(cdata);
            //写入长度数据
            writeLittleEndianShort(cdata.length, rf);
            // 写入 magic
            rf.write(magic);
            rf.close();
            return;
        } else if (hasMagicTrailer(file)) {
            //存在标记
            //不处理
            return;
        }
        // 存在其余comment
        int commentLen = ApkZipUtils.getUnsignedInt16((ByteBuffer) eocd.first(), 20);
        // 修改 comment字段的大小域，追加 channel 信息。
        int channelSize = cdata.length + commentLen + 2;
        byte[] magic = ChannelConstants.MAGIC;
        RandomAccessFile rf = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 226));
        // Offset EOCD+20 is the comment length field. The new value is the old comment length plus
        // ciphertext plus 2 plus 6; for example, an old length of 10 and 16 ciphertext bytes give
        // 34. The trailer is then written starting at EOCD+22+old length, right after the existing
        // comment.
        rf.seek(((Long) eocd.second()) + 22L - 2L);
        // 写入 comment 长度域
        writeLittleEndianShort(channelSize + 6, rf);
        // append 字段 到 comment最后
        rf.seek(((Long) eocd.second()) + 22L + commentLen);
        // 写入： channel数据 | 长度(2 bytes) | magic
        rf.write(cdata);
        //写入长度
        writeLittleEndianShort(cdata.length, rf);
        // 写入 magic 字段
        rf.write(magic);
        rf.close();
    }

    /**
     * 加密 channel 信息。
     */
    public static byte[] encrypt(String content) throws Exception {
        try {
            // An odd-length hex key yields null, which is handled next, and any decoded length
            // other than 16 bytes is rejected.
            byte[] rawKey = hexToBytes(HexDecryptUtils.decrypt(new byte[]{}, 136));
            if (rawKey == null) {
                System.out.print(Base64DecryptUtils.decrypt(new byte[]{}, 106));
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 107));
            }
            if (rawKey.length != 16) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 136));
            }
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, Base64DecryptUtils.decrypt(new byte[]{}, 215));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 112));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);// 初始化
            byte[] byteContent = content.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 162));
            byte[] result = cipher.doFinal(byteContent);

            return result; // 加密
        } catch (Exception ex) {
            // Any failure, including the key checks above, prints a line and is rethrown wrapped
            // with the original as its cause.
            System.out.println(Base64DecryptUtils.decrypt(new byte[]{}, 82));
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 13), ex);
        }
    }

    /**
     * 解密
     *
     * @param content 待解密内容
     */
    public static byte[] decrypt(byte[] content) throws Exception {
        try {
            // This applies the same 16-byte key rule as encrypt, and readChannel relies on this
            // method reversing encrypt.
            byte[] rawKey = hexToBytes(HexDecryptUtils.decrypt(new byte[]{}, 72));
            if (null == rawKey) {
                System.out.print(HexDecryptUtils.decrypt(new byte[]{}, 68));
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 231));
            }
            if (rawKey.length != 16) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 125));
            }
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, HexDecryptUtils.decrypt(new byte[]{}, 119));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 141));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);// 初始化
            // Returns the plaintext bytes; a mismatched key or damaged ciphertext makes doFinal
            // throw, and that exception is wrapped below.
            return cipher.doFinal(content);
        } catch (Exception ex) {
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 174));
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 190), ex);
        }
    }

    /**
     * 删除channel信息。
     */
    public static boolean removeChannel(File file) throws Exception {
        // Rejects a null, missing or non-regular file before opening it.
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 50)).append(file).toString());
        }
        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 243));
            long fileLength = rf.length();
            byte[] magic = ChannelConstants.MAGIC;
            byte[] bytes = new byte[6];
            //移动6位 字符串长度。
            long cp = fileLength - 6;
            // The magic occupies the last 6 bytes, and its absence aborts with no change to the
            // file.
            rf.seek(cp);
            rf.readFully(bytes);
            if (!checkMagic(bytes)) {
                //文件不存在Magic Trailer
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 180));
            }
            // 先获取长度，也就是 合法数据的总长度。
            cp = cp - 2;
            rf.seek(cp);
            // The read is signed, so stored lengths above 32767 come back negative and are
            // rejected like zero.
            short dataLen = readLittleEndianShort(rf);
            if (dataLen <= 0) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 254));
            }
            // 找到 EOCD 的 comment 长度域，
            ValuePair eocd = BufferSlicer.findEocdRecord(rf);
            // Rewrites the comment length to its current value minus ciphertext+2+6 (for example,
            // 34-(16+8)=10 restores the old length), then truncates the file by the same 24 bytes.
            rf.seek(((Long) eocd.second()) + 22L - 2L);
            // 并去除添加的长度，还原原有 comment 的长度。
            writeLittleEndianShort(ApkZipUtils.getUnsignedInt16((ByteBuffer) eocd.first(), 20) - (dataLen + 6 + 2), rf);
            // 直接删除 magic 以及 整个数据域。
            rf.setLength(file.length() - (dataLen + 6 + 2));
        } finally {
            // Closing in finally releases the handle even when a check above throws.
            if (rf != null) {
                rf.close();
            }
        }
        // Success is reported as true; every failure surfaces as an exception instead.
        return true;
    }

    /**
     * 读取并清除渠道信息
     */
    public static boolean clearChannel(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 218)).append(file).toString());
        }
        // readChannel runs first, so a trailer that cannot be read or decrypted throws before
        // anything is modified; its returned text is discarded.
        readChannel(file);
        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 243));
            long fileLength = rf.length();
            byte[] magic = ChannelConstants.MAGIC;
            byte[] bytes = new byte[6];
            //移动6位 字符串长度。
            long cp = fileLength - 6;
            rf.seek(cp);
            rf.readFully(bytes);
            if (!checkMagic(bytes)) {
                //文件不存在Magic Trailer
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 16));
            }
            // 先获取长度，也就是 合法数据的总长度。
            cp = cp - 2;
            rf.seek(cp);
            // From here on, the steps and arithmetic are the same as in removeChannel.
            short dataLen = readLittleEndianShort(rf);
            if (dataLen <= 0) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 111));
            }
            // 找到 EOCD 的 comment 长度域，
            ValuePair eocd = BufferSlicer.findEocdRecord(rf);
            rf.seek(((Long) eocd.second()) + 22L - 2L);
            // 并去除添加的长度，还原原有 comment 的长度。
            writeLittleEndianShort(ApkZipUtils.getUnsignedInt16((ByteBuffer) eocd.first(), 20) - (dataLen + 6 + 2), rf);
            // 直接删除 magic 以及 整个数据域。
            rf.setLength(file.length() - (dataLen + 6 + 2));
        } finally {
            if (rf != null) {
                rf.close();
            }
        }
        return true;
    }

    /**
     * Opens the file as a JarFile, looks up one entry by a fixed name, and scans the entries for
     * the first whose name matches a regular expression, re-fetching that entry by name. An
     * IOException prints its stack trace.
     */
    public static boolean checkJarEntries(File file) {
        try {
            JarFile jar = new JarFile(file);
            JarEntry namedEntry = jar.getJarEntry(Base64DecryptUtils.decrypt(new byte[]{}, 164));

            JarEntry matchedEntry = null;
            Enumeration<JarEntry> jarEntries2 = jar.entries();
            // 查找第一个名称匹配的条目
            while (jarEntries2.hasMoreElements()) {
                JarEntry jarEntry = jarEntries2.nextElement();
                if (jarEntry.getName().matches(HexDecryptUtils.decrypt(new byte[]{}, 180))) {
                    matchedEntry = jar.getJarEntry(jarEntry.getName());
                    break;
                }
            }
            if (namedEntry != null && matchedEntry != null) {
                return true;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 判断是否存在Magic Trailer
     *
     * @param file 要判断的文件
     * @return 是否存在
     * @throws IOException 如果访问文件出现异常
     */
    private static boolean hasMagicTrailer(File file) throws IOException {
        RandomAccessFile rf = null;
        boolean hasMagic;
        try {
            rf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 136));
            long streamOffset = rf.length();
            byte[] magic = ChannelConstants.MAGIC;
            byte[] bytes = new byte[6];
            // Seeks to length-6; a file shorter than 6 bytes gives a negative offset, which makes
            // seek throw IOException.
            streamOffset = streamOffset - bytes.length;
            rf.seek(streamOffset);
            rf.readFully(bytes);
            hasMagic = checkMagic(bytes);
        } finally {
            if (rf != null) {
                rf.close();
            }
        }
        return hasMagic;
    }

    /**
     * Returns false for any array that is not exactly 6 bytes; otherwise it compares byte by byte
     * with ChannelConstants.MAGIC and stops at the first mismatch.
     */
    private static boolean checkMagic(byte[] bytes) {
        boolean isEqual = true;
        if (bytes.length != 6) {
            isEqual = false;
        } else {
            for (int i = 0; i < 6; i++) {
                if (bytes[i] != ChannelConstants.MAGIC[i]) {
                    isEqual = false;
                    break;
                }
            }
        }
        return isEqual;
    }

    /**
     * 将16进制字符串转换为二进制
     *
     * @return 长度为奇数时返回 null
     */
    public static byte[] hexToBytes(String hexString) {
        // 长度必须为偶数
        if (hexString.length() % 2 == 1) {
            return null;
        }

        // Each pair of characters becomes one byte, so "0aff" gives 0x0a and (byte) 0xff, that is
        // 10 and -1. A non-hex character makes parseInt throw NumberFormatException.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i != bytes.length; i++) {
            int value = Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            bytes[i] = (byte) value;
        }

        return bytes;
    }

    /**
     * 读取旧的channel
     */
    public static String readChannel(File file) throws Exception {
        RandomAccessFile rf = null;
        try {
            // There is no null or existence check here; a missing file makes the RandomAccessFile
            // constructor throw FileNotFoundException.
            rf = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 143));
            long fileLength = rf.length();
            byte[] magic = ChannelConstants.MAGIC;
            byte[] bytes = new byte[6];
            //移动6位 字符串长度。
            long cp = fileLength - 6;
            rf.seek(cp);
            rf.readFully(bytes);
            if (!checkMagic(bytes)) {
                //文件不存在Magic Trailer
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 190));
            }
            // 先获取长度，也就是 合法数据的总长度。
            cp = cp - 2;
            rf.seek(cp);
            short dataLen = readLittleEndianShort(rf);
            if (dataLen <= 0) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 180));
            } else {
                // 跳过数据块。
                cp = cp - dataLen;
                // The ciphertext sits immediately before the length field. For a 1000-byte file,
                // the magic is at 994-999, the length at 992-993, and a dataLen of 16 puts the
                // ciphertext at 976-991.
                rf.seek(cp);
                byte[] encryt = new byte[dataLen];
                rf.readFully(encryt);
                byte[] dec = decrypt(encryt);
                return new String(dec, Base64DecryptUtils.decrypt(new byte[]{}, 217));
            }
        } finally {
            // The file is closed in finally on both the return path and the exception paths.
            if (rf != null) {
                rf.close();
            }
        }
    }

    /**
     * Keeps only the low 16 bits of value, so 34 becomes bytes 0x22 0x00, written at the current
     * file pointer, which then advances by 2.
     */
    private static void writeLittleEndianShort(int value, DataOutput rf) throws IOException {
        // 按小端序写入。
        ByteBuffer buff = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buff.putShort((short) value);
        rf.write(buff.array());
    }

    /**
     * Reads 2 bytes at the pointer as a signed little-endian short, so 0xFF 0xFF gives -1 and
     * callers must treat nonpositive results as invalid.
     */
    private static short readLittleEndianShort(DataInput rf) throws IOException {
        int BYTES = 2;
        byte[] bytes = new byte[BYTES];
        rf.readFully(bytes);
        ByteBuffer buff = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        return buff.getShort(0);
    }

    /**
     * 计算不含 channel 信息的文件摘要，没有 channel 信息时返回 null。
     */
    public static String computeDigest(String path, String algo) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile rf = null;

        rf = new RandomAccessFile(path, Base64DecryptUtils.decrypt(new byte[]{}, 190));
        long fileLength = rf.length();
        byte[] magic = ChannelConstants.MAGIC;
        byte[] bytes = new byte[6];
        //移动6位 字符串长度。
        long cp = fileLength - 6;
        rf.seek(cp);
        rf.readFully(bytes);
        // With no trailer, and likewise for a nonpositive length below, the file is closed and
        // null is returned without hashing.
        if (!checkMagic(bytes)) {
            //文件不存在Magic Trailer
            rf.close();
            return null;
        }
        // 先获取长度，也就是 合法数据的总长度。
        cp = cp - 2;
        rf.seek(cp);
        short dataLen = readLittleEndianShort(rf);
        if (dataLen <= 0) {
            rf.close();
            return null;
        } else {

            MessageDigest sha1 = MessageDigest.getInstance(algo);
            // 找到 EOCD 的 comment 长度域，以及原有 comment 的长度。
            ValuePair eocd = BufferSlicer.findEocdRecord(rf);
            // Recovers the comment length from before the channel was appended; for example,
            // 34-(16+6+2) gives 10.
            int commentLen = ApkZipUtils.getUnsignedInt16((ByteBuffer) eocd.first(), 20) - (dataLen + 6 + 2);
            rf.seek(0);

            byte[] buffer = new byte[8192];
            int n;
            long count = 0;
            // Hashes every byte from offset 0 up to EOCD+20, which is everything before the
            // comment length field, in chunks of at most 8192 bytes.
            long totalLen = ((Long) eocd.second()) + 22L - 2L;
            while (count < totalLen) {
                long rlen = (totalLen - count) > buffer.length ? buffer.length : (totalLen - count);
                n = rf.read(buffer, 0, (int) rlen);
                // Stops early if the file ends before the expected count.
                if (n == -1) {
                    break;
                }
                count += n;
                sha1.update(buffer, 0, n);
            }
            // 以原有 comment 的长度代替 comment 长度域，再加上原有 comment。
            sha1.update((byte) commentLen);
            sha1.update((byte) (commentLen >> 8));
            byte[] comment = new byte[commentLen];
            rf.seek(((Long) eocd.second()) + 22L);
            rf.readFully(comment);
            sha1.update(comment);
            rf.close();
            // The raw digest is turned into a string by HexEncoder.encode.
            return HexEncoder.encode(sha1.digest());
        }
    }

    /**
     * These public fields are not assigned anywhere in this class; toString only reads them.
     */
    public ValuePair headerInfo; // head info
    public ValuePair centralDirInfo; // Central Directory info
    public ValuePair endRecordInfo; // END_RECORD info
    public ValuePair dataInfo; // DATA info

    @Override
    public String toString() {
        // Builds the text by alternating fixed label strings with the four fields, in the order
        // header, central directory, end record, data.
        return new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 38))
                .append(headerInfo)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 188))
                .append(centralDirInfo)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 107))
                .append(endRecordInfo)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 4))
                .append(dataInfo)
                .toString();
    }

}
