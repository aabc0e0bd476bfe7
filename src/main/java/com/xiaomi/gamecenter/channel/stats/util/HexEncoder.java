package com.xiaomi.gamecenter.channel.stats.util;

/** Bytes as lower-case hex (see st.st.HexEncoder). */
public class HexEncoder extends com.xiaomi.gamecenter.channel.st.st.HexEncoder {
}
