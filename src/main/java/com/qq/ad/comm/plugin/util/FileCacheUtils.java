/*
 * Resolves and creates the SDK's cache and private data directories, and provides small file
 * helpers for hashed-name lookups, string read and write, stream copy and move, and recursive size
 * and delete. Most directory getters build a child of the app cache directory, of
 * getExternalOrInternalCacheDir, or of a getDir private directory, then call mkdirs when it is
 * missing. getCachedFile and getFileInKeyDir name files by the MD5 from Md5Utils, so a given key
 * maps to the same file on every call. The string and stream helpers signal I/O failure by
 * returning false or null.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.charset.CharsetConstants;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCacheUtils
{

    /**
     * Tag passed to LogUtil by getCachedFile and getFileAndTouch.
     */
    public static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 14);
        
    
    /**
     * Resolves against the application context, so any Context from the same app yields the same
     * directory.
     */
    public static File getWebCacheDir(Context context)
    {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 228));
        if (!cacheDir.exists())
        {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * Relies on the context held by SdkContext rather than a parameter, like the other getters
     * that take no Context.
     */
    public static File getApkCacheDir()
    {
        File cacheDir = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 18));
        if (!cacheDir.exists()) 
        {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File getImageCacheDir()
    {
        File cacheDir = new File(SdkContext.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 251));
        if (!cacheDir.exists()) 
        {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File getAppCacheDir(Context context)
    {
        File file = new File(context.getApplicationContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 20));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Prefers the external cache and falls back to internal storage when getExternalCacheDir
     * returns null, as it does when shared storage is unavailable; neither directory is created
     * here.
     */
    public static File getExternalOrInternalCacheDir()
    {
        File externalCacheDir = SdkContext.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = SdkContext.getInstance().getContext().getApplicationContext().getCacheDir();

        return externalCacheDir == null ? cacheDir : externalCacheDir;
    }


    /**
     * Common parent for getSdkSubDir, getLogDir, getTempDir and getSdkTempDir, so these may sit on
     * external storage.
     */
    public static File getBaseCacheDir()
    {
        File cacheDir = new File(getExternalOrInternalCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 38));
        if (!cacheDir.exists())
        {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File getSdkSubDir()
    {
        File baseCacheDir = getBaseCacheDir();

        if (baseCacheDir == null) 
        {
            return null;
        }

        File sdkSubDir = new File(baseCacheDir, HexDecryptUtils.decrypt(new byte[]{}, 242));

        if (!sdkSubDir.exists()) 
        {
            sdkSubDir.mkdirs();
        }

        return sdkSubDir;
    }

    public static File getDownloadCacheDir()
    {
        File cacheDir = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 243));
        if (!cacheDir.exists())
        {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Directories add the sizes of their contents, not their own entry length; a null or
     * non-directory argument gives 0. Example: a folder holding a 10-byte file and a subfolder
     * with a 5-byte file returns 15.
     */
    public static long getFolderSize(File folder)
    {
        long size = 0;
        if (folder != null && folder.isDirectory())
        {
            File[] files = folder.listFiles();
            for (File file : files)
            {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }


    /**
     * Children are removed depth-first before the folder itself because File.delete only removes
     * empty directories; failed deletes are ignored, so a folder with a surviving child stays in
     * place.
     */
    public static void deleteDir(File folder)
    {
        if (folder == null || !folder.isDirectory())
        {
            return;
        }

        File[] files = folder.listFiles();
        for (File file : files)
        {
            if (file.isDirectory())
            {
                deleteDir(file);
            }
            else
            {
                file.delete();
            }
        }

        folder.delete();
    }

    /**
     * fileName is joined by string concatenation, so it may contain separators; nothing is created
     * on disk.
     */
    public static File getFileInBaseDir(String fileName)
    {
        return new File(getPluginRootDir() + File.separator + fileName);
    }

    /**
     * Context.getDir already creates the private directory; its absolute path is wrapped in a new
     * File before returning.
     */
    public static File getPluginDir() 
    {
        File file = new File(SdkContext.getInstance().getContext().getDir(Base64DecryptUtils.decrypt(new byte[]{}, 137), Context.MODE_PRIVATE).getAbsolutePath());
        file.mkdirs();
        return file;
    }

    /**
     * Parent of getPluginRootDir, getPluginFile and getKeyDir.
     */
    public static File getPluginDataDir()
    {
        return SdkContext.getInstance().getContext().getDir(HexDecryptUtils.decrypt(new byte[]{}, 2), Context.MODE_PRIVATE);
    }

    /**
     * Path only; unlike the cache getters this does not create the directory.
     */
    public static File getPluginRootDir() 
    {
        return new File(getPluginDataDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 146));
    }

    /**
     * Yields a fixed-name entry inside getPluginFile(filePath), that is, the data directory, then
     * filePath, then that name.
     */
    public static File getSubFileInPluginDir(String filePath)
    {
        return new File(getPluginFile(filePath).getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 216));
    }

    public static File getPluginCacheDir()
    {
        return new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 103));
    }

    /**
     * A hit needs two files in getSdkTempDir: the source named by the key's hash and a companion
     * named by the hash plus a fixed suffix. A companion without its source is deleted as stale.
     * On a hit both last-modified times are set to now, so the pair's timestamps reflect last use.
     */
    public static File getCachedFile(String key)
    {
        try
        {
            File tempDir = getSdkTempDir();
            if (tempDir == null) 
            {
                return null;
            }

            String hashedKey = hashKey(key);
            // An empty hash yields null before any file is checked.
            if (TextUtils.isEmpty(hashedKey)) 
            {
                return null;
            }

            File cacheFile = new File(tempDir, hashedKey + Base64DecryptUtils.decrypt(new byte[]{}, 30));
            File sourceFile = new File(tempDir, hashedKey);

            // The companion is checked first, so a source file with no companion counts as a miss
            // and is left on disk.
            if (!cacheFile.exists())
            {
                return null;
            }

            if (!sourceFile.exists())
            {
                cacheFile.delete();
                return null;
            }
            sourceFile.setLastModified(System.currentTimeMillis());
            cacheFile.setLastModified(System.currentTimeMillis());

            LogUtil.logFormat(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 252), new Object[]{sourceFile.getName()});

            return sourceFile;

        }
        catch (Exception e)
        {
            // Any exception, including one from resolving the temp directory, is logged and turned
            // into a null result.
            LogUtil.logError(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 68), e);
        }

        return null;
    }


    /**
     * Returns the path named by the MD5 of fileName under getKeyDir without checking whether the
     * file exists.
     */
    public static File getFileInKeyDir(String fileName)
    {
        File dir = getKeyDir();
        if (dir == null) 
        {
            return null;
        }

        String hashedName = hashKey(fileName);
        if (TextUtils.isEmpty(hashedName)) 
        {
            return null;
        }

        return new File(dir, hashedName);
    }

    /**
     * Returns the File even when it does not exist; only an existing file gets its last-modified
     * time refreshed. An empty name or a missing directory gives null.
     */
    public static File getFileAndTouch(String fileName)
    {
        try
        {
            File dir = getSdkSubDir();
            if (TextUtils.isEmpty(fileName) || dir == null || !dir.exists())
            {
                return null;
            }
            File file = new File(dir, fileName);
            if (file.exists())
            {
                file.setLastModified(System.currentTimeMillis());
            }
            return file;
        }
        catch (Exception e)
        {
            LogUtil.logError(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 47), e);
        }
        return null;
    }

    /**
     * Appends the MD5 of the identity's unique id; the fixed separator is inserted unless the
     * unique id itself, not baseUrl, ends with a fixed string. baseUrl comes back unchanged if it
     * or the id is empty.
     */
    public static String appendTrackingParam(String baseUrl)
    {
        String uniqueId;
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(uniqueId = SdkContext.getInstance().getIdentity().getUniqueId()))
        {
            return baseUrl;
        }

        boolean endsWithParam = uniqueId.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 132));
        return baseUrl + (endsWithParam ? "" : Base64DecryptUtils.decrypt(new byte[]{}, 70)) + Md5Utils.md5(uniqueId);
    }


    /**
     * Overwrites any existing content; null target or empty content returns false without touching
     * the file.
     */
    public static boolean writeStringToFile(File targetFile, String content)
    {
        if (targetFile == null || TextUtils.isEmpty(content)) 
        {
            return false;
        }

        try 
        {
            FileOutputStream fos = new FileOutputStream(targetFile);
            fos.write(content.getBytes(CharsetConstants.DEFAULT_CHARSET));
            fos.flush();
            fos.close();
            return true;
        } 
        catch (IOException e) 
        {
            return false;
        }
    }

    public static String readFileToString(File sourceFile)
    {
        String content = null;

        if (sourceFile != null && sourceFile.exists())
        {
            FileInputStream fis = null;

            try 
            {
                fis = new FileInputStream(sourceFile);
                // The buffer is sized by available() and filled by a single read; an IOException
                // leaves content null.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                content = new String(buffer, CharsetConstants.DEFAULT_CHARSET);
            }
            catch (IOException e) {
            }
            finally
            {
                if (fis != null) 
                {
                    try 
                    {
                        fis.close();
                    }
                    catch (IOException e) 
                    {
                        // 忽略关闭异常
                    }
                }
            }
        }

        return content;
    }

    /**
     * Returns false for null arguments or a missing source.
     */
    public static boolean moveFile(File sourceFile, File targetFile)
    {
        if (sourceFile == null || targetFile == null || !sourceFile.exists()) 
        {
            return false;
        }

        if (!sourceFile.renameTo(targetFile))
        {
            // Rename fails, e.g. across volumes: copy the file over, then remove the source
            InputStream inputStream = null;
            try
            {
                inputStream = new FileInputStream(sourceFile);
            }
            catch (IOException e)
            {
                return false;
            }
            // The && short-circuit deletes the source only after the copy succeeds;
            // copyStreamToFile closes inputStream itself.
            return copyStreamToFile(inputStream, targetFile) && sourceFile.delete();
        }

        return true;
    }


    /**
     * Creates missing parent directories, and closes both streams in the finally block, including
     * the caller's sourceStream, even on the early return when mkdirs fails. Any Throwable is
     * logged with the target path and gives false.
     */
    public static boolean copyStreamToFile(InputStream sourceStream, File targetFile) 
    {
        if (sourceStream == null || targetFile == null) 
        {
            return false;
        }

        FileOutputStream fileOutputStream = null;
        boolean isSuccess = false;

        try 
        {
            File parentFile = targetFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) 
            {
                if (!parentFile.mkdirs()) 
                {
                    return false;
                }
            }

            fileOutputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[16 * 1024];

            int bytesRead;
            // read on a non-empty buffer returns at least one byte or -1, so the loop ends only at
            // end of stream.
            while ((bytesRead = sourceStream.read(buffer)) > 0) 
            {
                fileOutputStream.write(buffer, 0, bytesRead);
            }

            isSuccess = true;
        }
        catch (Throwable e) 
        {
            String enc = Base64DecryptUtils.decrypt(new byte[]{}, 227);
            String msg = String.format(enc, targetFile.getAbsolutePath());
            GDTLogger.d(msg);
        } 
        finally
        {
            closeInputStream(sourceStream);
            closeOutputStream(fileOutputStream);
        }

        return isSuccess;
    }

    /**
     * Null-tolerant and swallows close errors, so it can be called unconditionally from finally
     * blocks.
     */
    public static void closeInputStream(InputStream inputStream)
    {
        if (inputStream != null)
        {
            try {
                inputStream.close();
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * Same contract as closeInputStream for output streams.
     */
    public static void closeOutputStream(OutputStream outputStream) 
    {
        if (outputStream != null) 
        {
            try 
            {
                outputStream.close();
            }
            catch (Exception e) 
            {

            }
        }
    }


    /**
     * Sits under the getDir private data area instead of a cache directory, which the system may
     * clear.
     */
    public static File getKeyDir()
    {
        File keyDir = new File(FileCacheUtils.getPluginDataDir(), HexDecryptUtils.decrypt(new byte[]{}, 61));
        if (!keyDir.exists()) 
        {
            keyDir.mkdirs();
        }
        return keyDir;
    }

    /**
     * Created lazily under getBaseCacheDir, like the two temp directories below.
     */
    public static File getLogDir()
    {
        File baseDir = getBaseCacheDir();
        if (baseDir == null)
        {
            return null;
        }
        File dir = new File(baseDir, Base64DecryptUtils.decrypt(new byte[]{}, 106));
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getTempDir()
    {
        File baseDir = getBaseCacheDir();
        if (baseDir == null)
        {
            return null;
        }
        File dir = new File(baseDir, Base64DecryptUtils.decrypt(new byte[]{}, 117));
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Holds the source and companion file pairs looked up by getCachedFile.
     */
    public static File getSdkTempDir()
    {
        File baseDir = getBaseCacheDir();
        if (baseDir == null)
        {
            return null;
        }
        File dir = new File(baseDir, Base64DecryptUtils.decrypt(new byte[]{}, 121));
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getPluginFile(String filePath)
    {
        return new File(getPluginDataDir().getAbsolutePath() + File.separator + filePath);
    }


    /**
     * Same MD5 as getHashedName; used to name files in getCachedFile and getFileInKeyDir.
     */
    public static String hashKey(String input) 
    {
        return Md5Utils.md5(input);
    }

    public static String getHashedName(String input)
    {
        return Md5Utils.md5(input);
    }

}
