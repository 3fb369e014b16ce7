/*
 * Parses the typed amount and checks it against the insurable range. An amount in range, with both
 * route nodes set, starts a driving search on activity.routeSearch; this watcher makes no price
 * request itself.
 */
package com.dorbefen.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.dorbefen.utils.ToastUtils;

/**
 * 保价金额输入框监听: an amount from 1000 to 295000 reprices the order. The route is searched
 * again, and its result requests the price with the amount now typed.
 */
class InsuranceTextWatcher implements TextWatcher {
    final DeliverGoodActivity activity;

    InsuranceTextWatcher(DeliverGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field returns silently, without a toast.
        if (s.length() == 0) {
            return;
        }
        int amount;
        // Text that is not a whole number, such as "12a", or that is beyond int range is ignored
        // with no toast.
        try {
            amount = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Both bounds are inclusive: 1000 and 295000 go on to the route check, while 999 toasts.
        if (amount < 1000) {
            ToastUtils.showShortToast(activity.context, "不得低于最低可保金额1000");
        } else if (amount > 295000) {
            ToastUtils.showShortToast(activity.context, "不得大于最大可保金额295000");
        } else if (activity.startNode != null && activity.endNode != null) {
            activity.routeSearch.drivingSearch(new DrivingRoutePlanOption()
                    .from(activity.startNode).to(activity.endNode));
        } else {
            ToastUtils.showShortToast(activity.context, "请输入发货地址和收获地址");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
