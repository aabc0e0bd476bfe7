/*
 * Computes a lowercase text digest of bytes or strings using java.security.MessageDigest, with the
 * algorithm name and the output pattern both taken from Base64DecryptUtils.decrypt at call time.
 * digestString turns null into an empty string, encodes it and hands the bytes to hashToHex, which
 * returns an empty string instead of throwing when anything fails.
 */
package adsdk.mimo.wrapper.core.lib.utils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 自定义的工具类
 */
public final class Controller {
	static {
		Base64DecryptUtils.decrypt(new byte[]{}, 160);
		HexDecryptUtils.decrypt(new byte[]{31}, 46);
		Base64DecryptUtils.decrypt(new byte[]{}, 148);
		Base64DecryptUtils.decrypt(new byte[]{}, 130);
		HexDecryptUtils.decrypt(new byte[]{25}, 45);
		HexDecryptUtils.decrypt(new byte[]{103}, 82);
		HexDecryptUtils.decrypt(new byte[]{-22}, 220);
		HexDecryptUtils.decrypt(new byte[]{107}, 92);
		Base64DecryptUtils.decrypt(new byte[]{}, 230);
		HexDecryptUtils.decrypt(new byte[]{65}, 120);
		HexDecryptUtils.decrypt(new byte[]{20}, 117);
		HexDecryptUtils.decrypt(new byte[]{18}, 112);
		HexDecryptUtils.decrypt(new byte[]{-84}, 207);
		Base64DecryptUtils.decrypt(new byte[]{}, 245);
		HexDecryptUtils.decrypt(new byte[]{-95}, 196);
		Base64DecryptUtils.decrypt(new byte[]{}, 222);
	}

	/**
	 * 计算摘要并格式化为小写字符串
	 *
	 * @param b
	 * @return
	 */
	public static String hashToHex(byte[] b) {
		String result = "";
		try {
			MessageDigest sha = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 91));
			sha.update(b);
			// Sign flag 1 reads the digest as a non-negative number, so a digest whose first byte
			// has its high bit set is not formatted as negative.
			BigInteger hash = new BigInteger(1, sha.digest());
			result = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 49), hash);
		} catch (Exception e) {
			// 出错时返回空串
		}
		// If getInstance or format throws, result is still the empty string, so callers get ""
		// rather than an exception.
		return result.toLowerCase();
	}

	/**
	 * 对字符串计算摘要，null 按空串处理
	 *
	 * @param str
	 * @return
	 */
	public static String digestString(String str) {
		if (str == null) {
			str = "";
		}
		// getBytes uses the platform default charset, so the digest depends on that encoding for
		// non-ASCII text.
		return hashToHex(str.getBytes());
	}
}
