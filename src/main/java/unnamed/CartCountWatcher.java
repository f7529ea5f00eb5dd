/*
 * After each edit, clamps the typed count to the range 1 to maxCount. When the result differs from
 * the cart's quantity, it stores it and reports the change through
 * WeShopOrderCartView.countChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3298892.view.WeShopOrderCartView;

/**
 * Keeps a typed count of goods, from 1 to its most, in the cart on the server, and the totals.
 */
final class CartCountWatcher implements TextWatcher {
	private final OrderCartAdapter adapter;
	private final CartItem cart;

	CartCountWatcher(OrderCartAdapter adapter, CartItem cart) {
		this.adapter = adapter;
		this.cart = cart;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		int typed;
		try {
			typed = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			// Empty or non-numeric text is left alone, so the field can be cleared while typing.
			return;
		}
		int count = Math.max(1, Math.min(typed, cart.maxCount));
		if (count != typed) {
			// Replacing the text calls afterTextChanged again with the clamped value, which then
			// passes this check; for example, 0 becomes 1, and 150 with a maxCount of 99 becomes
			// 99.
			s.replace(0, s.length(), String.valueOf(count));
			return;
		}
		if (count != cart.quantity) {
			cart.quantity = count;
			WeShopOrderCartView.countChanged(adapter.view, cart);
		}
	}
}
