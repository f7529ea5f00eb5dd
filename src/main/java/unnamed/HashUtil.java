package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * A short, stable name for a text, such as a file name for a cached address.
 */
public final class HashUtil {
	public static String hash(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
