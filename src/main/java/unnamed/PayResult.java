package unnamed;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import android.util.Base64;

/**
 * The answer of the Alipay plug-in: resultStatus={...};memo={...};result={...}. A paid answer
 * ({9000}) carries the order signed by the plug-in (&sign_type="RSA"&sign="..." at its end).
 */
public final class PayResult {
	private final String answer;

	public PayResult(String answer) {
		this.answer = answer;
	}

	/** 1 when a paid answer's signature does not match key (the plug-in's public key), else 0. */
	public int verify(String key) {
		if (!answer.contains("resultStatus={9000}")) {
			return 0;
		}
		try {
			String result = answer.substring(answer.indexOf("result={") + 8, answer.lastIndexOf('}'));
			int signAt = result.indexOf("&sign_type=");
			String sign = result.substring(result.indexOf("&sign=\"") + 7, result.length() - 1);
			PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
			Signature check = Signature.getInstance("SHA1withRSA");
			check.initVerify(publicKey);
			check.update(result.substring(0, signAt).getBytes("UTF-8"));
			return check.verify(Base64.decode(sign, Base64.DEFAULT)) ? 0 : 1;
		} catch (Exception e) {
			return 1;
		}
	}
}
