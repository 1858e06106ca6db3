/*
 * Supplies only its layout resource to BaseActivity and adds no behaviour of its own.
 */
package com.obvonor.elearnning.ui.activity;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

public class BonusPointsListActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bonus_points_list;
    }
}
