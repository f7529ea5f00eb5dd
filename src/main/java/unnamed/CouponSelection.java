package unnamed;

/**
 * The coupon chosen for one seller's goods: couponId -1 when none is.
 */
public final class CouponSelection {
	public boolean selected;
	public int couponId = -1;
	public int sellerId;
}
