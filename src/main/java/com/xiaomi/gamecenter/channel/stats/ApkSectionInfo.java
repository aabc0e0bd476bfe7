package com.xiaomi.gamecenter.channel.stats;

/** The sections of an APK, each with its offset: contents, signing block, central directory, end record. */
public class ApkSectionInfo {
    public ValuePair contents;
    public ValuePair signingBlock;
    public ValuePair centralDir;
    public ValuePair eocd;
}
