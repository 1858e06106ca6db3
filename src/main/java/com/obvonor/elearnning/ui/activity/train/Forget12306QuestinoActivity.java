/*
 * A screen showing activity_forget12306_questino whose only behaviour is that back_img finishes
 * the activity.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

public class Forget12306QuestinoActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView back_img;

    /**
     * Reached through Forget12306QuestinoActivity_ViewBinding; any id other than back_img falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.back_img})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget12306_questino;
    }

}
