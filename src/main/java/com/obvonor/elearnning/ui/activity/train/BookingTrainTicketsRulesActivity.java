/*
 * Shows a page of seven collapsible explanation sections and a back button. Each section has a
 * header RelativeLayout, a body LinearLayout and an arrow ImageView. Tapping a header toggles the
 * body between GONE and VISIBLE and animates the arrow to 90 or back to 0 degrees. One boolean per
 * section records whether its body is open. initView sets all of them to false, which assumes the
 * layout starts with every body hidden and every arrow at 0. The views come from the layout named
 * in getLayoutId and are bound through annotations.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

public class BookingTrainTicketsRulesActivity extends BaseActivity{

    @BindView(R.id.back_img) ImageView back_img;
    @BindView(R.id.get_ticket_explain_rlt)RelativeLayout get_ticket_explain_rlt;
    @BindView(R.id.get_ticket_explain_llt) LinearLayout get_ticket_explain_llt;
    @BindView(R.id.get_img) ImageView get_img;
    @BindView(R.id.verification_explain_rlt)RelativeLayout verification_explain_rlt;
    @BindView(R.id.verification_explain_llt) LinearLayout verification_explain_llt;
    @BindView(R.id.verification_img) ImageView verification_img;
    @BindView(R.id.buy_ticket_rlt)RelativeLayout buy_ticket_rlt;
    @BindView(R.id.buy_ticket_llt) LinearLayout buy_ticket_llt;
    @BindView(R.id.buy_img) ImageView buy_img;
    @BindView(R.id.refund_ticket_rlt)RelativeLayout refund_ticket_rlt;
    @BindView(R.id.refund_ticket_llt) LinearLayout refund_ticket_llt;
    @BindView(R.id.refund_img) ImageView refund_img;
    @BindView(R.id.refund_ticket_charge_rlt)RelativeLayout refund_ticket_charge_rlt;
    @BindView(R.id.refund_ticket_charge_llt) LinearLayout refund_ticket_charge_llt;
    @BindView(R.id.refund_charge_img) ImageView refund_charge_img;
    @BindView(R.id.refund_alter_adjust_rlt)RelativeLayout refund_alter_adjust_rlt;
    @BindView(R.id.refund_alter_adjust_llt) LinearLayout refund_alter_adjust_llt;
    @BindView(R.id.refund_alter_adjust_img) ImageView refund_alter_adjust_img;
    @BindView(R.id.statement_rlt) RelativeLayout statement_rlt;
    @BindView(R.id.statement_llt) LinearLayout statement_llt;
    @BindView(R.id.statement_img) ImageView statement_img;

    /**
     * Each flag is true while its section's body is shown and its arrow is turned; the flags are
     * independent, so several sections can be open at once.
     */
    private boolean verification;
    private boolean getTicket;
    private boolean buyTickets;
    private boolean refunTicket;
    private boolean refundServiceCharge;
    private boolean refunAlterAdujst;
    private boolean statement;

    /**
     * The back button and all seven headers share this handler; a view whose id is not listed here
     * never reaches it.
     */
    @OnClick({R.id.back_img, R.id.verification_explain_rlt, R.id.get_ticket_explain_rlt
            , R.id.buy_ticket_rlt, R.id.refund_ticket_rlt, R.id.refund_ticket_charge_rlt
            , R.id.refund_alter_adjust_rlt, R.id.statement_rlt})
    public void onViewClick(View view){
        // Branches on the id of the tapped view, and each header id selects its own body, arrow
        // and flag.
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.verification_explain_rlt:
                // Example: the first tap reads false, shows the body, turns the arrow to 90 and
                // sets the flag to true; the second tap reads true, hides the body and turns the
                // arrow back to 0.
                if (verification){
                    verification_explain_llt.setVisibility(View.GONE);
                    // rotation sets an absolute angle rather than adding to the current one, so
                    // repeated taps alternate between 0 and 90 instead of accumulating.
                    verification_img.animate().rotation(0);
                }else {
                    verification_explain_llt.setVisibility(View.VISIBLE);
                    verification_img.animate().rotation(90);
                }
                // The flag flips only after the branch, so the check above always reads the state
                // from before this tap.
                verification = !verification;
                break;
            // Same toggle as the verification section, applied to the ticket-collection body,
            // arrow and flag.
            case R.id.get_ticket_explain_rlt:
                if (getTicket) {
                    get_ticket_explain_llt.setVisibility(View.GONE);
                    get_img.animate().rotation(0);
                } else {
                    get_ticket_explain_llt.setVisibility(View.VISIBLE);
                    get_img.animate().rotation(90);
                }
                getTicket = !getTicket;
                break;
            case R.id.buy_ticket_rlt:
                if (buyTickets) {
                    buy_ticket_llt.setVisibility(View.GONE);
                    buy_img.animate().rotation(0);
                } else {
                    buy_ticket_llt.setVisibility(View.VISIBLE);
                    buy_img.animate().rotation(90);
                }
                buyTickets = !buyTickets;
                break;
            case R.id.refund_ticket_rlt:
                if (refunTicket) {
                    refund_ticket_llt.setVisibility(View.GONE);
                    refund_img.animate().rotation(0);
                } else {
                    refund_ticket_llt.setVisibility(View.VISIBLE);
                    refund_img.animate().rotation(90);
                }
                refunTicket = !refunTicket;
                break;
            case R.id.refund_ticket_charge_rlt:
                if (refundServiceCharge) {
                    refund_ticket_charge_llt.setVisibility(View.GONE);
                    refund_charge_img.animate().rotation(0);
                } else {
                    refund_ticket_charge_llt.setVisibility(View.VISIBLE);
                    refund_charge_img.animate().rotation(90);
                }
                refundServiceCharge = !refundServiceCharge;
                break;
            case R.id.refund_alter_adjust_rlt:
                if (refunAlterAdujst) {
                    refund_alter_adjust_llt.setVisibility(View.GONE);
                    refund_alter_adjust_img.animate().rotation(0);
                } else {
                    refund_alter_adjust_llt.setVisibility(View.VISIBLE);
                    refund_alter_adjust_img.animate().rotation(90);
                }
                refunAlterAdujst = !refunAlterAdujst;
                break;
            // The last section follows the same pattern; adding a section means adding its header
            // id to the annotation, a flag, a case here and a reset in initView.
            case R.id.statement_rlt:
                if (statement) {
                    statement_llt.setVisibility(View.GONE);
                    statement_img.animate().rotation(0);
                } else {
                    statement_llt.setVisibility(View.VISIBLE);
                    statement_img.animate().rotation(90);
                }
                statement = !statement;
                break;

        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Resetting here makes the flags match a freshly inflated layout, whatever taps happened
        // earlier.
        verification = false;
        getTicket = false;
        buyTickets = false;
        refunTicket = false;
        refundServiceCharge = false;
        refunAlterAdujst = false;
        statement = false;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above, or binding throws when the activity
        // starts.
        return R.layout.activity_booking_train_tickets_rules;
    }
}
