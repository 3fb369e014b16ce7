/*
 * Sorts CouponsResult objects by amount, largest first. Coupons with equal amounts are then sorted
 * by invalid_time in ascending order.
 */
package com.dorbefen.activity;

import com.dorbefen.bean.CouponsResult;

import java.util.Comparator;

class CouponComparator implements Comparator
{
	final MoveHouseActivity activity;

	CouponComparator(MoveHouseActivity context)
	{
		activity = context;
	}

	@Override
	public int compare(Object obj, Object obj1)
	{
		CouponsResult resultobj1 = (CouponsResult) obj;
		CouponsResult resultobj2 = (CouponsResult) obj1;
		// The operands are reversed to get descending order. For amounts 10 and 5, this returns a
		// negative value, so the 10 coupon comes first.
		int i = resultobj2.getAmount().compareTo(resultobj1.getAmount());
		if (i == 0)
			i = resultobj1.getInvalid_time().compareTo(resultobj2.getInvalid_time());
		return i;
	}
}
