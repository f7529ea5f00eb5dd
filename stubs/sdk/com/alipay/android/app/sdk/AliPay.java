/*
 * Stand-in for the Alipay payment plug-in, which is a billing service and can't be had here. It
 * answers that the payment was cancelled (6001). Only a test's own call to setPaid makes it pay:
 * then it tells the merchant's server at the order's notify_url, and answers 9000 with the order
 * signed by its own key, whose public half the stand-in server hands out.
 */
package com.alipay.android.app.sdk;

import java.io.InputStream;
import java.net.URL;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import android.app.Activity;
import android.util.Base64;

public final class AliPay {
	private static final String KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBALhsmaK+ze2mwNXCUMKgXnPgXzSXlGC909Tyes9nMNE27Yz7SLuE227c50xPaUpN6FQEF3MK8nRBh8f0EAlBrZBYquLoBrsyI3ucdeiYazil6sR6hZYOl4T7RY1KNS5KYGiLQWSdMjLdCmpfHY3t/Y6h8su98Plti91ldsJT5Z+LAgMBAAECgYADosB0oOZWZQ8wJ6CH9blm92lpFAPs1FE0xYL+S75+oWKVgO6yI7BfwyMcMgSVXmvSHDKKJhEZkaEno/wc8pqFUWbHWmQRc6ReMR6pLC6vtEXcL9PD/JqHB619F00Om+AYygEUKYZmN1gxzZOdB1qgoAfjhxVZdrT0+gJd2MyyoQJBAOMxTpXw6Bc8kvKh2klnyCKDYi69tqkQ8+f9qIsDMlkLQr1hZuD5V515YpxHWBN+YhAqwQ6yqZy2rpV4p7hwdIUCQQDPzwcC8WXJswdHYXi+AEqtGZ79U2baU+oy4X/vHcqeXobfu+VxNoeu11d1rUXo1MaYBSg2mVlQv9igkYznCkjPAkEA3pM2pySta95XJEc2gEWhR1apwJrxsW4/VZ8nGJFYKO4kQz6COJNup4L8/ZfTjL17OtV373tPOY2rOhpLTiE1tQJBAKJBkMTwfTyOx9kpNyCLk8MypRxBWaaRLOULg1vN1B3xyre4uz65iBmxVD2yzEoukN2z8SEofT96fAdrfiwLsKsCQEUq7DGqPy6u1v7fi57u/yVx5Wb8jnitpFnzkUcvRyqt0H5hWYH79bVt2bDNqOViv5DmA+GtZltPel93EkvAsg4=";
	private static volatile boolean paid;

	public AliPay(Activity activity) {
	}

	/** Tests only: whether the next payments are made. */
	public static void setPaid(boolean paid) {
		AliPay.paid = paid;
	}

	/** Pays orderInfo; the answer as resultStatus={...};memo={...};result={...}. */
	public String pay(String orderInfo) {
		if (!paid) {
			return "resultStatus={6001};memo={The payment was cancelled.};result={}";
		}
		try {
			int at = orderInfo.indexOf("notify_url=\"") + 12;
			try (InputStream notified = new URL(orderInfo.substring(at, orderInfo.indexOf('"', at))).openStream()) {
				notified.read();
			}
			String content = orderInfo + "&success=\"true\"";
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(KEY, Base64.DEFAULT))));
			signer.update(content.getBytes("UTF-8"));
			return "resultStatus={9000};memo={};result={" + content + "&sign_type=\"RSA\"&sign=\""
					+ Base64.encodeToString(signer.sign(), Base64.NO_WRAP) + "\"}";
		} catch (Exception e) {
			return "resultStatus={4000};memo={" + e + "};result={}";
		}
	}
}
