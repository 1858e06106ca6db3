package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obvonor.elearnning.AppTestCase;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

import org.junit.Before;

/** AppTestCase plus the SMS code the server keeps, the code request and link taps. */
abstract class AccountCase extends AppTestCase {

    /** BaseActivity drops a toast equal to the one before within two seconds; each test starts afresh. */
    @Before
    public void forgetLastToast() throws ReflectiveOperationException {
        java.lang.reflect.Field old = BaseActivity.class.getDeclaredField("oldMsg");
        old.setAccessible(true);
        old.set(null, null);
    }

    /** The SMS code the server last sent to the phone (its store in place of the phone's inbox). */
    String smsCode(String phone) {
        return server.store().getAsJsonObject("authCodes").getAsJsonObject(phone).get("code").getAsString();
    }

    /** A six-digit code that is not the one sent. */
    String wrongCode(String phone) {
        return String.format("%06d", (Integer.parseInt(smsCode(phone)) + 1) % 1000000);
    }

    /** Asks for an SMS code as the user does and waits for the resend countdown it starts. */
    static void requestCode(Activity screen) {
        TextView send = screen.findViewById(R.id.send_code_tv);
        click(send);
        waitUntil("the countdown", () -> send.getText().toString().endsWith("s后重新发送"));
        assertFalse(send.isEnabled());
    }

    /** Types each {field id name, text} in turn, taps the button after each and expects the toast given. */
    static void checks(Activity screen, int button, String[][] steps) {
        for (String[] step : steps) {
            type(screen, screen.getResources().getIdentifier(step[0], "id", screen.getPackageName()), step[1]);
            click(screen.findViewById(button));
            assertEquals(step[2], lastToast());
        }
    }

    /** Taps the button and waits for the server's refusal; the screen stays. */
    static void refused(Activity screen, int button, String toast) {
        click(screen.findViewById(button));
        waitUntil(toast, () -> toast.equals(lastToast()));
        assertFalse(screen.isFinishing());
    }

    /** Taps the index-th link of a text (a ClickableSpan, as LinkMovementMethod does on a touch). */
    static void tapLink(TextView view, int index) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        java.util.Arrays.sort(spans, java.util.Comparator.comparingInt(text::getSpanStart));
        spans[index].onClick(view);
        pass(10);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
