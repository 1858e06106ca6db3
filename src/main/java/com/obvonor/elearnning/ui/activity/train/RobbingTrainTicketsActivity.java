/*
 * Shows a screen that only hands the activity_robbing_train_tickets layout id to BaseActivity.
 */
package com.obvonor.elearnning.ui.activity.train;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

//抢票
public class RobbingTrainTicketsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_robbing_train_tickets;
    }
}
