/*
 * Shows a consent dialog that cannot be cancelled and steps through up to three prompts, tracked
 * in step. Callers set listeners and optional texts before the dialog is shown; onCreate then runs
 * initView, initData and initEvent in that order. "No" moves step from 1 to 2 to 3, and at 3 it
 * calls the no-listener; "Yes" at step 1 calls the yes-listener, and at steps 2 or 3 it returns to
 * step 1. Two clickable ranges in the step-1 message pass taps on to the agreement and privacy
 * callbacks.
 */
package com.obvonor.elearnning.uitls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvonor.elearnning.R;

public class UserPrivacyPolicyDialog extends Dialog {

	private onNoOnclickListener noOnclickListener;
	private onYesOnclickListener yesOnclickListener;
	private onUserAgreementClick userAgreementClick;
	private onPricyClick pricyClick;
	private Button yes, no;
	private TextView titleTv;
	private TextView messageTv;
	private String titleStr;
	private String messageStr;
	private String yesStr, noStr;
	SpannableStringBuilder style;
	/**
	 * Only 1, 2 and 3 are set by this class; checkStep renders any other value like step 1.
	 */
	private int step; // 当前提示步骤（1~3）

	public interface onNoOnclickListener {
		void onNoClick();
	}

	public interface onPricyClick {
		void onNoClick();
	}

	public interface onUserAgreementClick {
		void onNoClick();
	}

	public interface onYesOnclickListener {
		void onYesClick();
	}

	public void setNoOnclickListener(String str,
			onNoOnclickListener noOnclickListener) {
		// A null label keeps the current text, so the listener can be set without changing the
		// label.
		if (str != null) {
			noStr = str;
		}
		this.noOnclickListener = noOnclickListener;
	}

	public void setYesOnclickListener(String str,
			onYesOnclickListener yesOnclickListener) {
		if (str != null) {
			yesStr = str;
		}
		this.yesOnclickListener = yesOnclickListener;
	}

	public void setPricyClick(onPricyClick pricyClick) {
		this.pricyClick = pricyClick;
	}

	public void setUserAgreementClick(onUserAgreementClick userAgreementClick) {
		this.userAgreementClick = userAgreementClick;
	}

	public UserPrivacyPolicyDialog(Context context) {
		super(context, R.style.TransDialog);
		// Back presses and taps outside the dialog do not close it, so one of the two buttons must
		// end it.
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_privacy_policy_dialog);
		// Set back to 1 whenever onCreate runs, so each new creation starts at the first prompt.
		step = 1;// 第一次出现
		initView();
		// initView has already called checkStep, so any title, message or label set by the caller
		// overwrites the step-1 texts here; a later checkStep call replaces them again.
		initData();
		initEvent();
	}

	private void initEvent() {
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a yes-listener the button does nothing at all, including the return to
				// step 1.
				if (yesOnclickListener != null) {
					if (step == 1) {
						yesOnclickListener.onYesClick();
					} else {// 往后两种情况
						// 回到原始状态
						step = 1;
						checkStep();

					}

				}
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a no-listener the steps never advance, because the whole chain sits
				// inside this check.
				if (noOnclickListener != null) {
					if (step == 1) {
						step++;
						checkStep();// 2
					} else if (step == 2) {
						step++;
						checkStep();// 3
					} else {// 点击退出
						noOnclickListener.onNoClick();
					}
				}
			}
		});
	}

	private void initData() {
		if (titleStr != null) {
			titleTv.setText(titleStr);
		}
		if (messageStr != null) {
			messageTv.setText(messageStr);
		}
		if (yesStr != null) {
			yes.setText(yesStr);
		}
		if (noStr != null) {
			no.setText(noStr);
		}
	}

	private void initView() {
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
		titleTv = (TextView) findViewById(R.id.title);
		messageTv = (TextView) findViewById(R.id.message);

		String part1 = getContext().getString(R.string.privacy_policy_1);
		String part2 = getContext().getString(R.string.privacy_policy_2);
		String part3 = getContext().getString(R.string.privacy_policy_3);
		String part4 = getContext().getString(R.string.privacy_policy_4);
		String part5 = getContext().getString(R.string.privacy_policy_5);

		// Built only when still null; all five parts are appended in order, so the span offsets
		// below depend on that order.
		if (style == null) {
			style = new SpannableStringBuilder();
		}
		style.append(part1);
		style.append(part2);
		style.append(part3);
		style.append(part4);
		style.append(part5);
		// The first link runs the agreement callback. updateDrawState removes the underline and
		// sets the link color, and it skips the color when the context is null.
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				if (userAgreementClick != null) {
					userAgreementClick.onNoClick();
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint paint) {
				paint.setUnderlineText(false);
				if (getContext() == null) {
					return;
				}
				paint.setColor(getContext().getResources()
						.getColor(R.color.yzcgcolor));
			}
		};
		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				if (pricyClick != null) {
					pricyClick.onNoClick();
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint paint) {
				paint.setUnderlineText(false);
				if (getContext() == null) {
					return;
				}
				paint.setColor(getContext().getResources()
						.getColor(R.color.yzcgcolor));
			}
		};

		// part3 becomes the agreement link and part4 the privacy link. Example: with part lengths
		// 10, 5, 6 and 8, the first link covers 15 to 21 and the second covers 21 to 29. With
		// SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at a range edge is not pulled into the span.
		int start = part1.length() + part2.length() + part3.length();
		int end = start + part4.length();
		style.setSpan(clickableSpan, part1.length() + part2.length(), start,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(clickableSpan2, start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A separate span object is needed for each range, because calling setSpan again with the
		// same object moves it instead of adding a second copy.
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
				getContext().getResources().getColor(R.color.yzcgcolor));
		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(
				getContext().getResources().getColor(R.color.yzcgcolor));

		style.setSpan(foregroundColorSpan, part1.length() + part2.length(),
				start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		style.setSpan(foregroundColorSpan2, start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// ClickableSpan taps are only delivered with LinkMovementMethod set; the transparent
		// highlight removes the colored background shown on press.
		messageTv.setMovementMethod(LinkMovementMethod.getInstance());
	    messageTv.setHighlightColor(Color.TRANSPARENT);
		checkStep();
	}

	/**
	 * Step 3 does not change visibility, so the message keeps whatever visibility it had before.
	 */
	public void checkStep() {
		if (step == 1) {
			messageTv.setVisibility(View.VISIBLE);
			messageTv.setText(style);
			titleTv.setText("温馨提示");
			yes.setText("同意");
			no.setText("不同意");
		} else if (step == 2) {
			messageTv.setVisibility(View.VISIBLE);
			messageTv.setText(getContext().getResources().getString(R.string.privacy_step_2_content));
			titleTv.setText(getContext().getResources().getString(R.string.privacy_step_2_title));
			yes.setText("我再想想");
			no.setText("仍不同意");
		} else if (step == 3) {
			messageTv.setText(getContext().getResources().getString(R.string.privacy_step_3_title));
			titleTv.setText("温馨提示");
			yes.setText("我再想想");
			no.setText("退出应用");

		} else {
			messageTv.setVisibility(View.VISIBLE);
			messageTv.setText(style);
			titleTv.setText("温馨提示");
			yes.setText("同意");
			no.setText("不同意");
		}
	}

	/**
	 * The text is applied only in initData, so it must be set before the dialog is first shown.
	 */
	public void setTitle(String str) {
		titleStr = str;
	}

	public void setMessage(String str) {
		messageStr = str;
	}
}
