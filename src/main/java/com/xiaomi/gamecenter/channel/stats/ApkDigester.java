/*
 * Computes a hex digest of an APK file as though the signing-block entry with id 1296648281 had
 * never been there. computeDigest finds the EOCD record, checks the central directory bounds and
 * reads the signing block that sits just before the central directory. parseIdValuePairs splits
 * that block into id-to-value entries. The chosen entry is removed and encodeIdValuePairs rebuilds
 * a smaller block. The file is then streamed into a MessageDigest, with the rebuilt block put in
 * place of the real one and the EOCD central-directory offset field moved back by the size
 * difference.
 */
package com.xiaomi.gamecenter.channel.stats;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.stats.zip.ApkZipUtils;
import com.xiaomi.gamecenter.channel.stats.zip.BufferSlicer;
import com.xiaomi.gamecenter.channel.stats.zip.EocdLocator;
import com.xiaomi.gamecenter.channel.stats.zip.ZipFormatException2;
import com.xiaomi.gamecenter.channel.stats.util.HexEncoder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkDigester {
    private final ByteBuffer buffer;
    private final long blockSize;
    private final long startOffset;
    private final long endOffset;
    private final ByteBuffer trailer;

    public ApkDigester(ByteBuffer buffer, long blockSize, long startOffset, long endOffset, ByteBuffer trailer) {
        this.buffer = buffer;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.blockSize = blockSize;
        this.trailer = trailer;
    }

    /**
     * Digests the APK as if the entry with id 1296648281 were absent from its signing block,
     * with the central directory offset in the EOCD adjusted to match.
     */
    public static String computeDigest(String str, String str2) throws ZipFormatException2, IOException, NoSuchAlgorithmException {
        // Returns null when the path does not exist, before any file is opened.
        File file = new File(str);
        if (!file.exists()) {
            return null;
        }
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[0], 223));
        try {
            // From how it is used, the pair holds the EOCD bytes first and the file offset where
            // the EOCD starts second; the central directory must end exactly at that offset.
            ValuePair find = EocdLocator.find(randomAccessFile);
            ByteBuffer byteBuffer = (ByteBuffer) find.first();
            long longValue = ((Long) find.second()).longValue();
            if (ApkZipUtils.hasTrailingData(randomAccessFile, longValue)) {
                throw new ZipFormatException2(HexDecryptUtils.decrypt(new byte[0], 178));
            }
            long centralDirOffset = ApkZipUtils.getCentralDirOffset(byteBuffer);
            if (centralDirOffset > longValue) {
                throw new ZipFormatException2(new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 70)).append(centralDirOffset)
                        .append(HexDecryptUtils.decrypt(new byte[0], 73)).append(longValue).toString());
            }
            if (ApkZipUtils.getCentralDirSize(byteBuffer) + centralDirOffset != longValue) {
                throw new ZipFormatException2(HexDecryptUtils.decrypt(new byte[0], 66));
            }
            // The signing block needs at least 32 bytes before the central directory: an 8-byte
            // leading size plus the 24-byte footer read next.
            if (centralDirOffset < 32L) {
                throw new ZipFormatException2(new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 137)).append(centralDirOffset).toString());
            }
            // The footer is the 24 bytes just before the central directory: an 8-byte size at 0,
            // then two 8-byte magic values at 8 and 16.
            ByteBuffer allocate = ByteBuffer.allocate(24);
            ByteOrder order = ByteOrder.LITTLE_ENDIAN;
            allocate.order(order);
            randomAccessFile.seek(centralDirOffset - allocate.capacity());
            randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
            // APK signing block magic
            if (allocate.getLong(8) != 2334950737559900225L || allocate.getLong(16) != 3617552046287187010L) {
                throw new ZipFormatException2(Base64DecryptUtils.decrypt(new byte[0], 7));
            }
            long j5 = allocate.getLong(0);
            // Upper bound 2147483639 keeps 8 + size at or below Integer.MAX_VALUE, so the int cast
            // and allocation below cannot overflow.
            if (j5 < allocate.capacity() || j5 > 2147483639L) {
                throw new ZipFormatException2(new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 241)).append(j5).toString());
            }
            // The size field excludes the leading 8-byte copy of itself; for example, size 4096
            // gives a 4104-byte block starting at centralDirOffset - 4104.
            int j6 = (int) (8L + j5);
            long j7 = centralDirOffset - j6;
            if (j7 < 0L) {
                throw new ZipFormatException2(new StringBuilder(HexDecryptUtils.decrypt(new byte[0], 168)).append(j7).toString());
            }
            ByteBuffer allocate2 = ByteBuffer.allocate(j6);
            allocate2.order(order);
            randomAccessFile.seek(j7);
            randomAccessFile.readFully(allocate2.array(), allocate2.arrayOffset(), allocate2.capacity());
            long j8 = allocate2.getLong(0);
            // The leading size copy must match the footer copy, or the block bounds are
            // inconsistent.
            if (j8 != j5) {
                throw new ZipFormatException2(new StringBuilder(HexDecryptUtils.decrypt(new byte[0], 151)).append(j8)
                        .append(Base64DecryptUtils.decrypt(new byte[0], 226))
                        .append(j5).toString());
            }
            ValuePair signingBlock = ValuePair.of(allocate2, Long.valueOf(j7));
            ValuePair centralDir = ValuePair.of(readBuffer(randomAccessFile, centralDirOffset, (int) (longValue - centralDirOffset)), Long.valueOf(centralDirOffset));
            // Everything from file start up to the signing block; its length is the block's start
            // offset, cast to int.
            ValuePair contents = ValuePair.of(readBuffer(randomAccessFile, 0L, (int) ((Long) signingBlock.second()).longValue()), Long.valueOf(0L));
            ApkSectionInfo sections = new ApkSectionInfo();
            sections.contents = contents;
            sections.signingBlock = signingBlock;
            sections.centralDir = centralDir;
            sections.eocd = find;
            Map<Integer, ByteBuffer> parseIdValuePairs = parseIdValuePairs((ByteBuffer) signingBlock.first());
            // A block without the entry -262969152 is rejected as malformed, while a block without
            // 1296648281 just yields null.
            if (!parseIdValuePairs.containsKey(-262969152)) {
                throw new ZipFormatException2(HexDecryptUtils.decrypt(new byte[0], 71));
            }
            if (!parseIdValuePairs.containsKey(1296648281)) {
                return null;
            }
            parseIdValuePairs.remove(Integer.valueOf(1296648281));
            // Entries are re-encoded in their original order minus the removed one, because
            // parseIdValuePairs fills a LinkedHashMap.
            ByteBuffer encoded = encodeIdValuePairs(parseIdValuePairs);
            byte[] encodedBytes = encoded.array();
            // A freshly read buffer's remaining() equals its capacity, so this is the signing
            // block's start offset.
            int contentsSize = ((ByteBuffer) sections.contents.first()).remaining();
            long signingBlockSize = ((ByteBuffer) sections.signingBlock.first()).remaining();
            long centralDirStart = (Long) sections.centralDir.second();
            // position of the central directory offset field inside the EOCD record
            int cdOffsetFieldPosition = (int) ((Long) sections.eocd.second()).longValue() + 16;
            RandomAccessFile randomAccessFile2 = new RandomAccessFile(str, Base64DecryptUtils.decrypt(new byte[0], 86));
            byte[] bArr4 = new byte[8192];
            // The loop tracks its file position in the int i, advancing it by each read and by
            // every skipped region.
            long length = randomAccessFile2.length();
            MessageDigest instance = MessageDigest.getInstance(str2);
            int i = 0;
            boolean z = false;
            boolean z2 = false;
            boolean z3 = false;
            boolean z4 = false;
            while (true) {
                long j = i;
                if (j >= length) {
                    break;
                }
                // Runs on the pass after the contents read stopped at contentsSize: it hashes the
                // rebuilt block instead of the real one, then jumps the file and i past the
                // original block.
                if (z && !z3) {
                    instance.update(encodedBytes);
                    randomAccessFile2.seek(centralDirStart);
                    i = (int) (j + signingBlockSize);
                    z3 = true;
                }
                // Runs after reading stopped just before the offset field. It hashes the shifted
                // offset as four little-endian bytes and skips the real four. For example, offset
                // 100000, original block 4104 bytes, rebuilt block 3000 gives 98896.
                if (z2 && !z4) {
                    int adjustedOffset = (int) ((Long) sections.centralDir.second() - (signingBlockSize - encoded.remaining()));
                    instance.update(new byte[]{(byte) adjustedOffset, (byte) (adjustedOffset >> 8), (byte) (adjustedOffset >> 16), (byte) (adjustedOffset >>> 24)});
                    randomAccessFile2.skipBytes(4);
                    i += 4;
                    z4 = true;
                }
                int min;
                // A chunk that would cross contentsSize is cut short to end exactly there. With
                // contentsSize 10000, the reads are 8192 bytes, then 1808. If i already equals
                // contentsSize, the length is 0, read returns 0 and only the flag is set.
                if (!z && i + 8192 > contentsSize) {
                    min = contentsSize - i;
                    z = true;
                } else if (!z2 && i + 8192 > cdOffsetFieldPosition) {
                    min = cdOffsetFieldPosition - i;
                    z2 = true;
                } else {
                    long rest = length - i;
                    if (rest > 8192L) {
                        rest = 8192L;
                    }
                    min = (int) rest;
                }
                int read = randomAccessFile2.read(bArr4, 0, min);
                // Ending the stream early stops hashing whatever has been consumed so far.
                if (read == -1) {
                    break;
                }
                i += read;
                instance.update(bArr4, 0, read);
            }
            randomAccessFile2.close();
            // The second file is closed only on this path; the finally block closes the first one
            // only.
            return HexEncoder.encode(instance.digest());
        } finally {
            randomAccessFile.close();
        }
    }

    /**
     * readFully fills the whole buffer or throws EOFException, so callers get exactly i bytes in
     * little-endian order.
     */
    private static ByteBuffer readBuffer(RandomAccessFile randomAccessFile, long j, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(i);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        randomAccessFile.seek(j);
        randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
        return allocate;
    }

    private static ByteBuffer encodeIdValuePairs(Map<Integer, ByteBuffer> map) {
        // An empty map is rejected because a block with no entries is not written.
        if (map == null || map.isEmpty()) {
            byte[] bArr = new byte[0];
            throw new RuntimeException(HexDecryptUtils.decrypt(bArr, 22));
        }
        long j = 0;
        for (Map.Entry next : map.entrySet()) {
            // Each entry takes 12 bytes of framing (8-byte length, 4-byte id) plus its value.
            j += (long) (((ByteBuffer) next.getValue()).remaining() + 12);
        }
        // Adding 24 covers the trailing size copy and the two magic longs. The leading size copy
        // adds 8 more to the allocation. One 100-byte value gives 112, then 136, then a 144-byte
        // buffer.
        long j2 = j + 24;
        ByteBuffer allocate = ByteBuffer.allocate((int) (8 + j2));
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.putLong(j2);
        for (Map.Entry next2 : map.entrySet()) {
            ByteBuffer byteBuffer = (ByteBuffer) next2.getValue();
            // The stored length counts the 4-byte id plus the value, matching what
            // parseIdValuePairs expects.
            allocate.putLong((long) (4 + byteBuffer.remaining()));
            allocate.putInt(((Integer) next2.getKey()).intValue());
            allocate.put(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
        }
        allocate.putLong(j2);
        allocate.putLong(2334950737559900225L);
        allocate.putLong(3617552046287187010L);
        // Any bytes left unwritten mean the size arithmetic and the writes disagree.
        if (allocate.remaining() > 0) {
            byte[] bArr2 = new byte[0];
            throw new RuntimeException(Base64DecryptUtils.decrypt(bArr2, 125));
        }
        ((Buffer) allocate).flip();
        return allocate;
    }

    private static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer byteBuffer) throws ZipFormatException2 {
        LinkedHashMap<Integer, ByteBuffer> linkedHashMap;
        byte[] bArr = new byte[0];
        // Every getLong and getInt here depends on little-endian order. Any other order throws
        // IllegalArgumentException.
        if (byteBuffer.order() == ByteOrder.LITTLE_ENDIAN) {
            // Cuts the block down to the entries region, skipping the 8-byte leading size and
            // leaving out the 24-byte footer.
            ByteBuffer slice = BufferSlicer.slice(byteBuffer, 8, byteBuffer.capacity() - 24);
            linkedHashMap = new LinkedHashMap<>();
            int i2 = 0;
            while (slice.hasRemaining()) {
                // i2 is the 1-based entry number, used only in error messages.
                i2++;
                if (slice.remaining() >= 8) {
                    long j2 = slice.getLong();
                    // A length under 4 could not hold the id, and it must fit an int for slicing.
                    if (j2 < 4 || j2 > 2147483647L) {
                        StringBuilder append = new StringBuilder().append(HexDecryptUtils.decrypt(bArr, 111)).append(i2).append(Base64DecryptUtils.decrypt(bArr, 63));
                        throw new ZipFormatException2(append.append(j2).toString());
                    }
                    int i3 = (int) j2;
                    int position = slice.position() + i3;
                    if (i3 > slice.remaining()) {
                        StringBuilder append2 = new StringBuilder().append(Base64DecryptUtils.decrypt(bArr, 181)).append(i2).append(HexDecryptUtils.decrypt(bArr, 106)).append(i3);
                        throw new ZipFormatException2(append2.append(HexDecryptUtils.decrypt(bArr, 78)).append(slice.remaining()).toString());
                    }
                    // The value is a view of length minus 4 bytes after the id. A repeated id
                    // replaces the earlier value in the map.
                    linkedHashMap.put(Integer.valueOf(slice.getInt()), BufferSlicer.slice(slice, i3 - 4));
                    ((Buffer) slice).position(position);
                } else {
                    // Fewer than 8 bytes left cannot hold a length field, so trailing bytes are an
                    // error.
                    StringBuilder append3 = new StringBuilder().append(Base64DecryptUtils.decrypt(bArr, 207));
                    throw new ZipFormatException2(append3.append(i2).toString());
                }
            }
            if (!linkedHashMap.isEmpty()) {
                return linkedHashMap;
            }
            // A block with no entries is rejected, so callers always get at least one entry.
            StringBuilder append4 = new StringBuilder().append(Base64DecryptUtils.decrypt(bArr, 203));
            throw new ZipFormatException2(append4.append(i2).toString());
        }
        throw new IllegalArgumentException(Base64DecryptUtils.decrypt(bArr, 63));
    }
}
