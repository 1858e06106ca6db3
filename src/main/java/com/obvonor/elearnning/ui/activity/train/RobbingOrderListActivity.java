/*
 * Shows a screen that only supplies activity_robbing_order_list as its layout; everything else
 * comes from BaseActivity.
 */
package com.obvonor.elearnning.ui.activity.train;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

//抢票订单列表
public class RobbingOrderListActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_robbing_order_list;
    }
}
