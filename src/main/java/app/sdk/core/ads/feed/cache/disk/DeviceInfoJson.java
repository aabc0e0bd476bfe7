package app.sdk.core.ads.feed.cache.disk;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A file cache in a folder, kept under a size bound: each entry is one file, named by its key. An edit
 * hands out the path of a temporary file; committing it makes it the entry, and the least recently used
 * entries go while the folder is over the bound.
 */
public final class DeviceInfoJson {
    private static final String TEMP = ".tmp";
    private final File dir;
    private final long maxSize;

    private DeviceInfoJson(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
    }

    public static DeviceInfoJson open(File dir, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return new DeviceInfoJson(dir, maxSize);
    }

    public ObserverRegistryHolder edit(String key) {
        return new ObserverRegistryHolder(new File(dir, key));
    }

    public Snapshot get(String key) {
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return new Snapshot(file);
    }

    /** Drops the least recently used entries while the cache is over its bound. */
    public synchronized void flush() {
        File[] files = dir.listFiles(f -> f.isFile() && !f.getName().endsWith(TEMP));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; size > maxSize && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    /** An edit of one entry. */
    public final class ObserverRegistryHolder {
        private final File entry;
        private final File temp;

        ObserverRegistryHolder(File entry) {
            this.entry = entry;
            this.temp = new File(entry.getPath() + TEMP);
        }

        /** The path that the entry's new content is written to. */
        public String getString(int index) {
            return temp.getPath();
        }

        public void commit() throws IOException {
            if (!temp.isFile() || !temp.renameTo(entry)) {
                temp.delete();
                throw new IOException("nothing written for " + entry);
            }
            flush();
        }

        public void abort() {
            temp.delete();
        }
    }

    /** A committed entry. */
    public static final class Snapshot {
        private final File file;

        Snapshot(File file) {
            this.file = file;
        }

        /** The path of the entry's file. */
        public String getString(int index) {
            return file.getPath();
        }

        public void close() {
        }
    }
}
