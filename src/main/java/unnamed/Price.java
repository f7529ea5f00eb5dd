package unnamed;

import java.io.Serializable;

/**
 * An amount of money, as the server gives it (text of a decimal number).
 */
public final class Price implements Serializable {
	public String value;

	Price(String value) {
		this.value = value;
	}

	/** The amount with the currency sign, as "¥12.50". */
	public String format() {
		return "\u00a5" + value;
	}
}
