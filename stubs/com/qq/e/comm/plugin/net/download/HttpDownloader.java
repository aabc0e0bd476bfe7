package com.qq.e.comm.plugin.net.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import com.qq.e.comm.plugin.net.HttpConfig;

/** Stand-in for the ad network SDK's downloader: it downloads the address into the file. */
public class HttpDownloader {
    private int errorCode;
    private String errorMessage = "";

    /** Downloads the address into the file, trying as often as given. */
    public HttpDownloader(String url, File file, int tries, HttpConfig config) {
        for (int i = 0; i < Math.max(1, tries); i++) {
            URLConnection conn = null;
            try {
                conn = new URL(url).openConnection();
                conn.setConnectTimeout(config.connectTimeout);
                conn.setReadTimeout(config.readTimeout);
                conn.setUseCaches(config.cacheEnabled);
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                }
                errorCode = 0;
                return;
            } catch (IOException e) {
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
                errorCode = 1;
                errorMessage = e.toString();
            }
        }
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
