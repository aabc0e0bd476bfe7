/*
 * Checks an identity card number given as a string and returns one decoded message string per
 * outcome. verifyIdCard handles length, digits, date, area code and check character in that order,
 * and returns at the first failure. It widens a 15-character number to 17 characters, then checks
 * the date fields with matchesDateFormat and the characters with isNumericId. It looks up the
 * first two characters in the table that getAreaCodes builds. Any exception inside verifyIdCard,
 * including one from null input, yields the same string as the wrong-length case.
 */
package app.idcard.verify;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfoJson {

	public static String verifyIdCard(String idCard) {
		// Holds the 11 strings that can be appended as the last character, indexed by the sum
		// modulo 11 below. It is rebuilt on every call.
		String[] vcode = { 
				Base64DecryptUtils.decrypt(new byte[]{}, 33), 
				Base64DecryptUtils.decrypt(new byte[]{}, 93), 
				HexDecryptUtils.decrypt(new byte[]{}, 191), 
				HexDecryptUtils.decrypt(new byte[]{}, 1), 
				Base64DecryptUtils.decrypt(new byte[]{}, 26), 
				Base64DecryptUtils.decrypt(new byte[]{}, 182), 
				HexDecryptUtils.decrypt(new byte[]{}, 182), 
				HexDecryptUtils.decrypt(new byte[]{}, 214), 
				HexDecryptUtils.decrypt(new byte[]{}, 215), 
				HexDecryptUtils.decrypt(new byte[]{}, 155), 
				HexDecryptUtils.decrypt(new byte[]{}, 107) };
		// Holds 17 weights, one per leading position; each entry is passed to Integer.parseInt in
		// the loop, so each must decode to an integer string.
		String[] Wi = { 
				HexDecryptUtils.decrypt(new byte[]{}, 55), 
				Base64DecryptUtils.decrypt(new byte[]{}, 116), 
				HexDecryptUtils.decrypt(new byte[]{}, 151), 
				HexDecryptUtils.decrypt(new byte[]{}, 79), 
				HexDecryptUtils.decrypt(new byte[]{}, 129), 
				Base64DecryptUtils.decrypt(new byte[]{}, 111), 
				Base64DecryptUtils.decrypt(new byte[]{}, 15), 
				Base64DecryptUtils.decrypt(new byte[]{}, 8), 
				HexDecryptUtils.decrypt(new byte[]{}, 180), 
				Base64DecryptUtils.decrypt(new byte[]{}, 157), 
				HexDecryptUtils.decrypt(new byte[]{}, 160), 
				Base64DecryptUtils.decrypt(new byte[]{}, 62), 
				HexDecryptUtils.decrypt(new byte[]{}, 44), 
				Base64DecryptUtils.decrypt(new byte[]{}, 62), 
				Base64DecryptUtils.decrypt(new byte[]{}, 56), 
				HexDecryptUtils.decrypt(new byte[]{}, 177), 
				HexDecryptUtils.decrypt(new byte[]{}, 224) };
		// Holds the first 17 characters under test; the later substring calls and the loop read
		// indexes up to 16.
		String Ai = "";

		try {
			// Null input throws here and is caught below, so it is reported like a wrong length.
			if (idCard.length() != 15 && idCard.length() != 18) {
				return HexDecryptUtils.decrypt(new byte[]{}, 26);
			}
			if (idCard.length() == 18) {
				Ai = idCard.substring(0, 17);
			} else if (idCard.length() == 15) {
				// Inserts a decoded string between the first six and last nine characters. Later
				// steps assume the result has 17 characters, and a shorter one fails in the loop
				// with an exception.
				Ai = idCard.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[]{}, 1) + idCard.substring(6, 15);
			}
			// The digit check runs before any Integer.parseInt on the date fields, so those calls
			// see only text that has passed isNumericId.
			if (!isNumericId(Ai)) {
				return Base64DecryptUtils.decrypt(new byte[]{}, 26);
			}
			String strYear = Ai.substring(6, 10);// 年份
			String strMonth = Ai.substring(10, 12);// 月份
			String strDay = Ai.substring(12, 14);// 日
			// The three fields are joined with decoded separators and must fully match the pattern
			// before they are parsed as a date.
			if (!matchesDateFormat(strYear +  Base64DecryptUtils.decrypt(new byte[]{}, 49) + strMonth + Base64DecryptUtils.decrypt(new byte[]{}, 55) + strDay))
				return Base64DecryptUtils.decrypt(new byte[]{}, 73);
			GregorianCalendar gc = new GregorianCalendar();
			// SimpleDateFormat is lenient by default, so parsing may roll an out-of-range field
			// over rather than fail. A parse failure throws and ends in the catch block.
			SimpleDateFormat s = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 247));
			// reject birth years more than 150 years ago and birth dates in the future
			if ((gc.get(Calendar.YEAR) - Integer
					.parseInt(strYear) > 150)
					|| (gc.getTime().getTime() - s.parse(strYear + Base64DecryptUtils.decrypt(new byte[]{}, 124) + strMonth + Base64DecryptUtils.decrypt(new byte[]{}, 230) + strDay)
							.getTime() < 0))
				return Base64DecryptUtils.decrypt(new byte[]{}, 163);
			
			// The month and day range checks come only after the date has been parsed and compared
			// with now.
			if (Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0)
				return Base64DecryptUtils.decrypt(new byte[]{}, 64);
			if (Integer.parseInt(strDay) > 31 || Integer.parseInt(strDay) == 0)
				return HexDecryptUtils.decrypt(new byte[]{}, 53);
			// Only whether the key exists matters; the mapped value is never read here.
			if (getAreaCodes().get(Ai.substring(0, 2)) == null)
				return Base64DecryptUtils.decrypt(new byte[]{}, 131);
			// weighted sum of the first 17 digits selects the check character
			int TotalmulAiWi = 0;
			for (int i = 0; i < 17; i++) {
				TotalmulAiWi = TotalmulAiWi
						+ Integer.parseInt(String.valueOf(Ai.charAt(i)))
						* Integer.parseInt(Wi[i]);
			}
			// A sum of 123 gives 123 % 11 = 2, selecting vcode[2]. modValue stays within 0..10,
			// and so within vcode, while the sum is not negative.
			int modValue = TotalmulAiWi % 11;
			String strVerifyCode = vcode[modValue];
			Ai = Ai + strVerifyCode;
			// Only 18-character input is compared with the rebuilt number; 15-character input that
			// reaches here passes without a check character.
			if (idCard.length() == 18) {
				if (!Ai.equals(idCard))
					return HexDecryptUtils.decrypt(new byte[]{}, 93);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// what cannot be read as a card number is no valid card
			return HexDecryptUtils.decrypt(new byte[]{}, 26);
		}
		// This success string is reached only when no earlier check returned.
		return Base64DecryptUtils.decrypt(new byte[]{}, 152);
	}

	/**
	 * Builds a new raw Hashtable on each call from 35 put calls on decoded strings. Hashtable
	 * throws NullPointerException if any key or value decodes to null, and that exception
	 * propagates to verifyIdCard's catch.
	 */
	public static Hashtable getAreaCodes() {
		Hashtable hashtable = new Hashtable();
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 21));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 62));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 56));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 51));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 71));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 255));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 67), Base64DecryptUtils.decrypt(new byte[]{}, 72));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 44));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 168));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 32));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 208));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 120));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 70));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 219));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), HexDecryptUtils.decrypt(new byte[]{}, 100));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 116));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 150));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 50));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 160));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 140));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 75), HexDecryptUtils.decrypt(new byte[]{}, 174));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 218));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 62));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 106));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 158));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 42));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 109));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 54));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 188));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 250));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 160));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 199));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 204));
		hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 163));
		hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 248));
		return hashtable;
	}
	
	/**
	 * Compiles the decoded pattern on every call and returns true only when it matches the whole
	 * input, because matches() does not accept a partial match.
	 */
	public static boolean matchesDateFormat(String date) {
		
		String regex = Base64DecryptUtils.decrypt(new byte[]{}, 159);
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(date);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Works the same way as matchesDateFormat with a different decoded pattern; verifyIdCard
	 * applies it to the 17-character string before reading any digit as a number.
	 */
	public static boolean isNumericId(String Ai) {
		
		String regex = Base64DecryptUtils.decrypt(new byte[]{}, 79);
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(Ai);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}
}
