/*
 * Maps short platform, format and type strings onto integer codes, pixel sizes and yes/no flags
 * through a set of independent static methods that share no state. Each method first sorts its
 * input into a small index by hashing it and confirming with String.equals against strings
 * returned by HexDecryptUtils.decrypt or Base64DecryptUtils.decrypt, then uses that index to pick
 * a result. Code-returning methods end by passing the chosen string to CodeMapper.toCode. Size
 * methods either scale fixed dp widths through DeviceUtils.dipToPx or fall back to the screen
 * dimensions. No call order is required, and the decrypt calls run again on every invocation
 * instead of being cached.
 */
package AlriLia.AdViewModel.core.common.support.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.lib.lib.lib.lib.util.CodeMapper;
import sdk.core.internal.common.support.utils.device.DeviceUtils;

/**
 * 资源类型读取器
 * 处理各类型代码的转换、尺寸计算与属性判断
 */
public class AssetReader {
    /**
     * Returns an int code for a platform string by matching it into index 0 to 4 or leaving it at
     * -1; the index then picks which string goes to CodeMapper.toCode. The five recognised inputs
     * reach four different return statements, because indices 1 and 2 share one and index 4 ends
     * at the same final return as an unmatched string.
     */
    public static int getPlatformCode(String platformCode) {
        // TextUtils.isEmpty covers both null and "", so a null argument never reaches hashCode();
        // the empty case uses its own decrypt call, separate from the one for unmatched input at
        // the end.
        if (TextUtils.isEmpty(platformCode)) {
            return CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 23));
        }
        // 先按哈希值筛选，再比对字符串
        int index = -1;
        // Each case confirms with equals because distinct strings can share a hashCode; a
        // colliding string that fails equals breaks out with index still -1. Since every case
        // breaks, at most one assignment runs per call.
        switch (platformCode.hashCode()) {
            case -336959851:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 31))) {
                    // Index 4 has no branch of its own below, so this match returns the same code
                    // as an unrecognised string.
                    index = 4;
                }
                break;
            case -336959850:
                if (platformCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 253))) {
                    index = 0;
                }
                break;
            case -336959849:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    index = 1;
                }
                break;
            case -336959848:
                if (platformCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 4))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 240))) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        // The checks run in sequence and each returns at once, so the first branch that fits
        // decides the result.
        if (index == 0) {
            return CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 97));
        }
        // Two different recognised inputs collapse onto one result here.
        if (index == 1 || index == 2) {
            return CodeMapper.toCode(Base64DecryptUtils.decrypt(new byte[]{}, 159));
        }
        if (index == 3) {
            return CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 5));
        }
        // Reached for index 4 and for -1, which covers any non-empty string outside the five
        // recognised ones.
        return CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 119));
    }

    /**
     * Returns an int code for a platform string from sixteen recognised inputs split across two
     * runs of hash constants; the index picks a string in the second switch and that string goes
     * to CodeMapper.toCode. The second switch holds four different decrypt calls, so most indices
     * share a result.
     */
    public static int getCode(String platformCode) {
        // Null or empty input uses its own decrypt call and never reaches the default branch
        // below.
        if (TextUtils.isEmpty(platformCode)) {
            return CodeMapper.toCode(Base64DecryptUtils.decrypt(new byte[]{}, 67));
        }
        int index = -1;
        // Indices are assigned out of hash order (the hash 1733928082 gives index 0, for example),
        // so the second switch has to be read by index, not by the position of a case here.
        switch (platformCode.hashCode()) {
            case -791633793:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 195))) {
                    index = 1;
                }
                break;
            case -791633792:
                if (platformCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 71))) {
                    index = 2;
                }
                break;
            case -791633791:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 87))) {
                    index = 5;
                }
                break;
            case -791633790:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                    index = 6;
                }
                break;
            case -791633789:
                if (platformCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 234))) {
                    index = 11;
                }
                break;
            case -791633788:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 161))) {
                    index = 12;
                }
                break;
            case -791633787:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 9))) {
                    index = 13;
                }
                break;
            case -791633786:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 145))) {
                    index = 14;
                }
                break;
            case 1733928081:
                if (platformCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 51))) {
                    // Index 15 has no case in the second switch and lands in default, which makes
                    // the same call as case 0.
                    index = 15;
                }
                break;
            case 1733928082:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 245))) {
                    index = 0;
                }
                break;
            case 1733928083:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 106))) {
                    index = 3;
                }
                break;
            case 1733928084:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))) {
                    index = 4;
                }
                break;
            case 1733928085:
                if (platformCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 166))) {
                    index = 7;
                }
                break;
            case 1733928086:
                if (platformCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 112))) {
                    index = 8;
                }
                break;
            case 1733928087:
                if (platformCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 245))) {
                    index = 9;
                }
                break;
            case 1733928088:
                if (platformCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 60))) {
                    index = 10;
                }
                break;
            default:
                break;
        }
        String key;
        // Index 0, index 15 and an unmatched -1 all produce the same string, because case 0 and
        // default make the identical call.
        switch (index) {
            case 0:
                key = HexDecryptUtils.decrypt(new byte[]{}, 111);
                break;
            case 1:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 126);
                break;
            case 2:
                key = HexDecryptUtils.decrypt(new byte[]{}, 244);
                break;
            // Twelve indices, 3 through 14, fall through to one shared result.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                key = HexDecryptUtils.decrypt(new byte[]{}, 77);
                break;
            default:
                key = HexDecryptUtils.decrypt(new byte[]{}, 111);
                break;
        }
        return CodeMapper.toCode(key);
    }

    /**
     * Returns a pixel width for a format string: eight recognised inputs map in pairs to 295, 190,
     * 60 or 12 dp, the dp value is converted with DeviceUtils.dipToPx for the given context, and
     * the pixel result is doubled. Unrecognised or empty input returns 0 without touching the
     * context.
     */
    public static int getSpanWidth(Context context, String formatCode) {
        // Null and empty both return 0 here, matching the unrecognised case below.
        if (TextUtils.isEmpty(formatCode)) return 0;
        int index = -1;
        // Uses the same hash constants that getBannerWidth, computeSize and the two fallback
        // methods switch on, but with its own comparison strings and its own index order.
        switch (formatCode.hashCode()) {
            case -791633789:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 191))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 142))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 97))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 129))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 27))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 22))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        // widthDp is definitely assigned after the switch because the default branch returns
        // instead of falling out.
        int widthDp;
        switch (index) {
            case 0:
            case 1:
                widthDp = 295;
                break;
            case 2:
            case 3:
                widthDp = 190;
                break;
            case 4:
            case 5:
                widthDp = 60;
                break;
            case 6:
            case 7:
                widthDp = 12;
                break;
            default:
                // Returning here skips dipToPx entirely, so 0 signals no match rather than a
                // converted zero width.
                return 0;
        }
        // Doubling happens after the pixel conversion, so any rounding inside dipToPx is doubled
        // as well; if dipToPx turns 295 dp into 443 px, for example, the method returns 886.
        return DeviceUtils.dipToPx(context, widthDp) * 2;
    }

    /**
     * Returns an int code for a format string using the same two runs of hash constants as
     * getCode; the first eight indices pair up onto four strings and every other outcome shares
     * the default string, which then goes to CodeMapper.toCode.
     */
    public static int getTemplateCode(String formatCode) {
        if (TextUtils.isEmpty(formatCode)) {
            // Empty input has its own decrypt call, apart from the default used for unmatched
            // input.
            return CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 117));
        }
        int index = -1;
        switch (formatCode.hashCode()) {
            case -791633793:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 55))) {
                    index = 10;
                }
                break;
            case -791633792:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 39))) {
                    index = 11;
                }
                break;
            case -791633791:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 216))) {
                    index = 14;
                }
                break;
            case -791633790:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
                    index = 15;
                }
                break;
            case -791633789:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 239))) {
                    index = 1;
                }
                break;
            case -791633788:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 51))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 214))) {
                    index = 5;
                }
                break;
            case -791633786:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76))) {
                    index = 7;
                }
                break;
            // Indices 8 to 15 have no case in the second switch, so these matches give the same
            // code as an unrecognised string.
            case 1733928081:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 112))) {
                    index = 8;
                }
                break;
            case 1733928082:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 41))) {
                    index = 9;
                }
                break;
            case 1733928083:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))) {
                    index = 12;
                }
                break;
            case 1733928084:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    index = 13;
                }
                break;
            case 1733928085:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 237))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 240))) {
                    index = 2;
                }
                break;
            case 1733928087:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 198))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 231))) {
                    index = 6;
                }
                break;
            default:
                break;
        }
        String key;
        // Pairs (0,1), (2,3), (4,5) and (6,7) each share a result; in the first switch each pair
        // joins one input from the 1733928085-88 run with one from the -791633789 to -791633786
        // run, for example 1733928085 and -791633789 for indices 0 and 1.
        switch (index) {
            case 0:
            case 1:
                key = HexDecryptUtils.decrypt(new byte[]{}, 177);
                break;
            case 2:
            case 3:
                key = HexDecryptUtils.decrypt(new byte[]{}, 153);
                break;
            case 4:
            case 5:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 101);
                break;
            case 6:
            case 7:
                key = HexDecryptUtils.decrypt(new byte[]{}, 186);
                break;
            default:
                // Handles indices 8 to 15 as well as -1.
                key = HexDecryptUtils.decrypt(new byte[]{}, 185);
                break;
        }
        return CodeMapper.toCode(key);
    }

    /**
     * Returns true for a non-empty string that matches none of five recognised values, and false
     * for those five and for null or empty input.
     */
    public static boolean isUnknownType(String formatCode) {
        // Empty input is reported as false, the opposite of the result for a non-empty
        // unrecognised string.
        if (TextUtils.isEmpty(formatCode)) return false;
        int index = -1;
        switch (formatCode.hashCode()) {
            case -336959851:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 125))) {
                    index = 0;
                }
                break;
            case -336959850:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 116))) {
                    index = 1;
                }
                break;
            case -336959849:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 88))) {
                    index = 2;
                }
                break;
            case -336959848:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 28))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 45))) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        // Since index is only ever set to 0-4 or left at -1, this chain of comparisons is true
        // exactly when index is -1.
        return index != 0 && index != 1 && index != 2 && index != 3 && index != 4;
    }

    /**
     * Works like getSpanWidth with a different table: matched pairs map to 10, 60, 177 or 270 dp,
     * which are converted by dipToPx and doubled, and anything else returns 0.
     */
    public static int getBannerWidth(Context context, String formatCode) {
        if (TextUtils.isEmpty(formatCode)) return 0;
        int index = -1;
        switch (formatCode.hashCode()) {
            case -791633789:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 159))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 189))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 169))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 150))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 88))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 28))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 165))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int widthDp;
        switch (index) {
            case 0:
            case 1:
                widthDp = 10;
                break;
            case 2:
            case 3:
                widthDp = 60;
                break;
            case 4:
            case 5:
                widthDp = 177;
                break;
            case 6:
            case 7:
                widthDp = 270;
                break;
            default:
                return 0;
        }
        // For example, if dipToPx gives 810 px for 270 dp, the result is 1620.
        return DeviceUtils.dipToPx(context, widthDp) * 2;
    }

    /**
     * Returns a two-element array {width, height} in the same units as the requested sizes, with
     * one side clamped to a minimum and the other derived through integer multiplication by 9 and
     * division by 16. formatCode must be non-null, since hashCode() is called on it without a
     * check; an empty string hashes to 0, matches no case and takes the final branch.
     */
    public static int[] computeSize(String formatCode, int requestedWidth, int requestedHeight) {
        int index = -1;
        switch (formatCode.hashCode()) {
            case -791633789:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 10))) {
                    index = 2;
                }
                break;
            case -791633788:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 205))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 3))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 198))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 203))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 23))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // 前四种类型以宽度为准（最小 650），其余以高度为准（最小 650 或 1000），另一边按 16:9 计算
        int width, height;
        if (index == 0 || index == 1 || index == 2 || index == 3) {
            // requestedHeight plays no part on this branch. A request of 720 gives width 720 and
            // height 720*9/16 = 405; 500 is raised to 650, giving height 5850/16 = 365 after
            // truncation.
            width = requestedWidth < 650 ? 650 : requestedWidth;
            // width*9 leaves the int range once width passes Integer.MAX_VALUE / 9 (238609294),
            // after which the product wraps.
            height = width * 9 / 16;
        } else if (index == 4 || index == 5) {
            // requestedWidth plays no part here; the width comes from the clamped height, so 650
            // yields width 365 and 1280 yields 720.
            height = requestedHeight < 650 ? 650 : requestedHeight;
            width = height * 9 / 16;
        } else {
            // Covers indices 6 and 7 and every unmatched string; 1920 gives width 1080, and
            // anything below 1000, negatives included, becomes 1000 with width 562 (9000/16
            // truncated).
            height = requestedHeight < 1000 ? 1000 : requestedHeight;
            width = height * 9 / 16;
        }
        // A new array is built on each call, so callers may modify it freely.
        return new int[]{width, height};
    }

    /**
     * Checks the input against sixteen strings across the same two hash runs as getCode and
     * returns true for a non-empty string outside that set.
     */
    public static boolean isValidType(String formatCode) {
        // Null and empty return false, the same answer a recognised string gets.
        if (TextUtils.isEmpty(formatCode)) return false;
        int index = -1;
        switch (formatCode.hashCode()) {
            case -791633793:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 194))) {
                    index = 0;
                }
                break;
            case -791633792:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 251))) {
                    index = 1;
                }
                break;
            case -791633791:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                    index = 2;
                }
                break;
            case -791633790:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 145))) {
                    index = 3;
                }
                break;
            case -791633789:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 244))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 149))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 193))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 205))) {
                    index = 7;
                }
                break;
            case 1733928081:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 185))) {
                    index = 8;
                }
                break;
            case 1733928082:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 74))) {
                    index = 9;
                }
                break;
            case 1733928083:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 93))) {
                    index = 10;
                }
                break;
            case 1733928084:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 173))) {
                    index = 11;
                }
                break;
            case 1733928085:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    index = 12;
                }
                break;
            case 1733928086:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
                    index = 13;
                }
                break;
            case 1733928087:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 156))) {
                    index = 14;
                }
                break;
            case 1733928088:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 112))) {
                    index = 15;
                }
                break;
            default:
                break;
        }
        // 与上述任一类型匹配时返回 false
        return index == -1;
    }

    /**
     * Returns a screen dimension from DeviceUtils for the given context: the four inputs at
     * indices 0-3 get the screen width, and everything else, indices 4-7 included, gets the screen
     * height. formatCode must be non-null because hashCode() is called before any emptiness check.
     */
    public static int getFallbackHeight(Context context, String formatCode) {
        int index = -1;
        switch (formatCode.hashCode()) {
            case -791633789:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
                    // Indices 4 to 7 are assigned here but the check below treats them exactly
                    // like an unmatched string.
                    index = 4;
                }
                break;
            case -791633788:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 168))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 251))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 6))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 164))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 134))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 138))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 113))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Mirrors the check in getFallbackWidth: on a 1080 by 2340 screen, an input given an index
        // from 0 to 3 by both methods gets width 2340 and height 1080, while any other input gets
        // width 1080 and height 2340.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return DeviceUtils.getScreenHeight(context);
        }
        return DeviceUtils.getScreenWidth(context);
    }

    /**
     * Returns an int code for a type string from six recognised values in two hash runs: indices 0
     * and 1 share one string, index 2 has its own, and indices 3 to 5 end at the same final return
     * as an unmatched string.
     */
    public static int getTypeCode(String typeCode) {
        if (TextUtils.isEmpty(typeCode)) {
            // Null or empty input uses a separate decrypt call from the unmatched case.
            return CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 89));
        }
        int index = -1;
        switch (typeCode.hashCode()) {
            case -158236773:
                if (typeCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 186))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (typeCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (typeCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244))) {
                    index = 2;
                }
                break;
            case 543108269:
                if (typeCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 6))) {
                    index = 3;
                }
                break;
            case 543108270:
                if (typeCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 119))) {
                    index = 4;
                }
                break;
            case 543108271:
                if (typeCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 64))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // Two recognised inputs share this result.
        if (index == 0 || index == 1) {
            return CodeMapper.toCode(Base64DecryptUtils.decrypt(new byte[]{}, 173));
        }
        if (index == 2) {
            return CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 245));
        }
        // Reached for indices 3, 4 and 5 and for any non-empty unrecognised string.
        return CodeMapper.toCode(Base64DecryptUtils.decrypt(new byte[]{}, 233));
    }

    /**
     * Mirror of getFallbackHeight: indices 0-3 get the screen height, and indices 4-7 or no match
     * get the screen width; formatCode must be non-null for the same reason.
     */
    public static int getFallbackWidth(Context context, String formatCode) {
        int index = -1;
        switch (formatCode.hashCode()) {
            case -791633789:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 83))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 129))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 79))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 255))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Inputs matched to indices 4-7 are assigned above, yet they take this branch just like
        // unmatched ones.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return DeviceUtils.getScreenWidth(context);
        }
        return DeviceUtils.getScreenHeight(context);
    }

    /**
     * Returns an int code from one of two strings: inputs matched to index 0 or 1 pick the first,
     * while indices 2 and 3 fall to the same string as an unmatched input. Empty input makes a
     * third decrypt call of its own.
     */
    public static int getRatioCode(String formatCode) {
        if (TextUtils.isEmpty(formatCode)) {
            return CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 32));
        }
        int index = -1;
        switch (formatCode.hashCode()) {
            case -791633791:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 46))) {
                    index = 0;
                }
                break;
            case -791633790:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 76))) {
                    index = 1;
                }
                break;
            case 1733928083:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
                    index = 2;
                }
                break;
            case 1733928084:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 168))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Indices 2 and 3 are recognised above but have no branch here, so they continue to the
        // final return.
        if (index == 0 || index == 1) {
            return CodeMapper.toCode(Base64DecryptUtils.decrypt(new byte[]{}, 24));
        }
        return CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 140));
    }

    /**
     * Returns true for a non-empty string outside the six recognised type values; those six and
     * null or empty input return false. It switches on the same hash constants as getTypeCode,
     * though with its own comparison strings.
     */
    public static boolean isFullscreenType(String formatCode) {
        if (TextUtils.isEmpty(formatCode)) return false;
        int index = -1;
        switch (formatCode.hashCode()) {
            case -158236773:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 36))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
                    index = 2;
                }
                break;
            case 543108269:
                if (formatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 248))) {
                    index = 3;
                }
                break;
            case 543108270:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 50))) {
                    index = 4;
                }
                break;
            case 543108271:
                if (formatCode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 239))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // With index limited to 0-5 or -1, this chain is equivalent to index == -1.
        return index != 0 && index != 1 && index != 2 && index != 3 && index != 4 && index != 5;
    }
}
