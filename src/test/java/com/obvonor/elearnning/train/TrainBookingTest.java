/*
 * Drives the train booking screens the way a user does and checks both what the screens show and
 * what reaches the server's store. reserve() walks from the train list through G7's detail to the
 * booking screen. Each test then adds passengers, a contact or a 12306 login through the screens
 * those open, and hands each result back before reading the booking screen again. traveler() and
 * orders() read the store directly, so the assertions see what the screens actually sent.
 * Passengers are checked by name in the store's list kept under 1001.
 */
package com.obvonor.elearnning.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.train.AddContactsActivity;
import com.obvonor.elearnning.ui.activity.train.AddNewLinkPersonActivity;
import com.obvonor.elearnning.ui.activity.train.BookingTrainTicketsRulesActivity;
import com.obvonor.elearnning.ui.activity.train.ChooseContactsActivity;
import com.obvonor.elearnning.ui.activity.train.EditContactsActivity;
import com.obvonor.elearnning.ui.activity.train.Login12306Activity;
import com.obvonor.elearnning.ui.activity.train.QueryTrainTicketsActivity;
import com.obvonor.elearnning.ui.activity.train.ReserveTrainTicketsActivity;
import com.obvonor.elearnning.ui.activity.train.TrainAdd12306PersonActivity;
import com.obvonor.elearnning.ui.activity.train.TrainAddPersonActivity;
import com.obvonor.elearnning.ui.activity.train.TrainDetailsActivity;
import com.obvonor.elearnning.ui.activity.train.TrainPayOrderActivity;
import com.obvonor.elearnning.ui.activity.train.TrainPersonBean;
import com.obvonor.elearnning.ui.activity.train.TripProtectionActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** R6, R8-R11, R15: booking, the app's passengers and contacts, the 12306 account and its passengers. */
public class TrainBookingTest extends TrainTestCase {

    @Before
    public void signedIn() {
        signIn();
    }

    /** The booking screen of a seat of G7 on DAY with ten seats or more left, opened from the train list as the user does. */
    private ReserveTrainTicketsActivity reserve() {
        // Opens the train list for the fixed route and DAY, and waits until G7 is listed before
        // tapping it.
        QueryTrainTicketsActivity list = start(QueryTrainTicketsActivity.class, "startSite", "北京", "endSite", "上海", "date", DAY);
        waitUntil("the trains", () -> find(list, "G7") != null);
        tap(list, "G7");
        TrainDetailsActivity details = next(TrainDetailsActivity.class);
        // Tries the seat classes in this order and books the first with ten or more seats left.
        // The pattern needs at least two digits, so a label like 余9张 is passed over and 余12张 is
        // taken.
        for (String seat : new String[]{"二等座", "一等座", "商务座"}) {
            String left = ((TextView) row(details, seat).findViewById(R.id.seats_tv)).getText().toString();
            if (left.matches("余\\d\\d+张")) {
                tap(row(details, seat), "预订");
                return next(ReserveTrainTicketsActivity.class);
            }
        }
        // Reached when no class shows ten or more seats left, so the test fails instead of booking
        // a scarce seat.
        throw new AssertionError("G7 is sold out on " + DAY);
    }

    private JsonArray orders() {
        return store().getAsJsonArray("railwayOrders");
    }

    /**
     * Looks the passenger up by name in the store's list under 1001. Returns null when no one has
     * that name, which the tests use to show that nothing was saved or that a deletion went
     * through.
     */
    private JsonObject traveler(String name) {
        for (JsonElement e : store().getAsJsonObject("railwayTravelers").getAsJsonArray("1001")) {
            if (str(e.getAsJsonObject(), "passengerName").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Takes the next started screen and waits until its list shows a row with the given text, so
     * that later picks find their rows.
     */
    private <T extends android.app.Activity> T opened(Class<T> type, String shows) {
        T screen = next(type);
        await("the list", () -> row(screen, shows) != null);
        return screen;
    }

    @Test
    public void bookingNeedsAnAdultAndOrdersTheChosenPassengersWithTheContact() {
        // The contact starts out as the signed-in user. Submitting or choosing seats with no
        // passenger is refused, each with its own toast.
        ReserveTrainTicketsActivity reserve = reserve();
        assertEquals("张三 13800000001", text(reserve, R.id.linkman_tv));
        // Order count before submitting; the new order is expected at this index.
        int before = orders().size();
        click(reserve.findViewById(R.id.submit_btn));
        assertEquals("请选择乘车人", lastToast());
        click(reserve.findViewById(R.id.choose_seats_online_rlt));
        assertEquals("请先选择乘车人", lastToast());

        // A child ticket goes through a confirmation dialog and opens the passenger list with type
        // 2. A child alone is then refused on submit.
        click(reserve.findViewById(R.id.add_children_tv));
        click(lastDialog().findViewById(R.id.sure_tv));
        TrainAddPersonActivity children = opened(TrainAddPersonActivity.class, "张小宝");
        assertEquals("2", children.getIntent().getStringExtra("type"));
        pick(children, "张小宝");
        click(children.findViewById(R.id.submit_btn));
        back(reserve, children);
        click(reserve.findViewById(R.id.submit_btn));
        assertEquals("儿童票不能单独购买", lastToast());

        // An adult with incomplete details is refused. The count of two covers the child from
        // before plus the adult picked here.
        click(reserve.findViewById(R.id.add_adult_tv));
        TrainAddPersonActivity adults = opened(TrainAddPersonActivity.class, "张三");
        pick(adults, "赵敏");
        assertEquals("乘客信息不完整", lastToast());
        pick(adults, "张三");
        assertEquals("已选择2位乘客", text(adults, R.id.have_choose_tv));
        click(adults.findViewById(R.id.submit_btn));
        back(reserve, adults);
        String people = texts(reserve.findViewById(R.id.person_llt));
        assertTrue(people, people.contains("张小宝\n儿童票\n110108201609180033") && people.contains("张三\n"));

        // With two passengers, seats A and F in the first row take both places. A third seat is
        // refused, and the chosen pair is shown as 1A1F.
        click(reserve.findViewById(R.id.choose_seats_online_rlt));
        View seats = popup();
        RecyclerView rows = seats.findViewById(R.id.seats_rlv);
        click(rows.getChildAt(0).findViewById(R.id.a_img));
        click(rows.getChildAt(0).findViewById(R.id.f_img));
        click(rows.getChildAt(1).findViewById(R.id.a_img));
        assertEquals("只能选取2个座位", lastToast());
        tap(seats, "确定");
        assertEquals("1A1F", text(reserve, R.id.choose_seats_tv));
        click(reserve.findViewById(R.id.train_book_img));

        // Choosing another contact replaces the default one on the booking screen. The trip
        // protection and rules links each start their own screen.
        click(reserve.findViewById(R.id.choose_linkman_rlt));
        ChooseContactsActivity contacts = opened(ChooseContactsActivity.class, "李梅");
        pick(contacts, "李梅");
        click(contacts.findViewById(R.id.submit_btn));
        back(reserve, contacts);
        assertEquals("李梅 13900000002", text(reserve, R.id.linkman_tv));
        click(reserve.findViewById(R.id.trip_protection_rlt));
        awaitStarted(TripProtectionActivity.class);
        click(reserve.findViewById(R.id.reserve_hint_tv));
        awaitStarted(BookingTrainTicketsRulesActivity.class);

        // Submitting starts the payment screen with the new order's customer number, while a toast
        // says a seat is being secured.
        click(reserve.findViewById(R.id.submit_btn));
        Intent pay = awaitStarted(TrainPayOrderActivity.class);
        assertEquals("正在努力占座中", lastToast());
        JsonObject order = orders().get(before).getAsJsonObject();
        assertEquals(str(order, "orderNoCustomer"), pay.getStringExtra("orderNo"));
        assertEquals(text(reserve, R.id.seat_type_tv), str(order, "seatName"));
        // The order carries the chosen contact, the seat string and an acceptNoSeat value of 1.
        assertEquals("李梅 1A1F 1", str(order.getAsJsonObject("contactInfo"), "person") + " " + str(order, "chooseSeats")
                + " " + str(order, "acceptNoSeat"));
        // Passengers are stored in the order they were added, child first. The child's price must
        // be half the adult's within 0.25: an adult price of 100 allows 49.75 to 50.25.
        JsonObject child = order.getAsJsonArray("passengers").get(0).getAsJsonObject();
        JsonObject adult = order.getAsJsonArray("passengers").get(1).getAsJsonObject();
        assertEquals("张小宝 2", str(child, "passengerName") + " " + str(child, "passengerType"));
        assertEquals(adult.get("ticketPrice").getAsDouble() / 2, child.get("ticketPrice").getAsDouble(), 0.25);
    }

    @Test
    public void passengersAreAddedEditedAndDeletedWithCheckedIdNumbersAndAtMostFiveArePicked() {
        // The list extra carries an already-picked child into the adult passenger screen opened
        // with type 1.
        TrainPersonBean child = new TrainPersonBean();
        child.setPassengerName("张小宝");
        child.setIdCard("110108201609180033");
        child.setPassengerType("2");
        ArrayList<TrainPersonBean> picked = new ArrayList<>();
        picked.add(child);
        Intent intent = intent(TrainAddPersonActivity.class, "type", "1");
        intent.putExtra("list", picked);
        TrainAddPersonActivity people = start(TrainAddPersonActivity.class, intent);

        click(people.findViewById(R.id.add_link_img));
        AddNewLinkPersonActivity add = next(AddNewLinkPersonActivity.class);
        // Saving with no name is refused at once. The rejected ID card number is refused only
        // after waiting, and nothing is stored under that name.
        click(add.findViewById(R.id.save_tv));
        assertEquals("请输入乘客姓名", lastToast());
        type(add, R.id.name_tv, "周杰");
        type(add, R.id.id_no_edt, "110102199003071231");
        click(add.findViewById(R.id.save_tv));
        await("the refusal", () -> "证件号码不正确".equals(lastToast()));
        assertNull(traveler("周杰"));
        // Switching the document type to passport lets the passport number be saved; the store
        // records the type code hz with that number.
        click(add.findViewById(R.id.add_card_no_rlt));
        tap(popup(), "护照");
        assertEquals("护照", text(add, R.id.card_type_tv));
        type(add, R.id.id_no_edt, "E12345678");
        click(add.findViewById(R.id.save_tv));
        await("the new passenger", add::isFinishing);
        assertEquals("hz E12345678", str(traveler("周杰"), "idType") + " " + str(traveler("周杰"), "idCardNo"));
        back(people, add);
        await("the list again", () -> row(people, "周杰") != null);

        // Editing opens prefilled with the passenger's name. A seven-digit phone is refused; an
        // eleven-digit one is saved, together with a switch to passport.
        tapIn(people, "王强", R.id.edit_rlt);
        EditContactsActivity edit = next(EditContactsActivity.class);
        assertEquals("王强", ((EditText) edit.findViewById(R.id.name_tv)).getText().toString());
        type(edit, R.id.phone_edt, "1370000");
        click(edit.findViewById(R.id.save_tv));
        await("the refusal", () -> "手机号格式不正确".equals(lastToast()));
        type(edit, R.id.phone_edt, "13700000009");
        click(edit.findViewById(R.id.add_card_no_rlt));
        tap(popup(), "护照");
        click(edit.findViewById(R.id.save_tv));
        await("the change", edit::isFinishing);
        assertEquals("13700000009", str(traveler("王强"), "passengerPhone"));
        assertEquals("hz", str(traveler("王强"), "idType"));

        // Picking runs into the five-passenger limit: the limit toast appears, and the returned
        // list holds five.
        for (String name : new String[]{"张三", "李梅", "王强", "周杰", "张小宝"}) {
            pick(people, name);
        }
        assertEquals("最多选5位乘客", lastToast());
        click(people.findViewById(R.id.submit_btn));
        assertEquals(5, ((List<?>) result(people).getSerializableExtra("list")).size());

        // Deleting needs a confirmation and removes the passenger both from the store and from the
        // screen's list.
        tapIn(people, "李梅", R.id.delete_tv);
        confirm();
        await("the deletion", () -> traveler("李梅") == null && row(people, "李梅") == null);
    }

    @Test
    public void aContactIsAddedOnlyWithAPhoneNumber() {
        // Starts the contact list directly, without going through the booking screen.
        ChooseContactsActivity contacts = start(ChooseContactsActivity.class);
        click(contacts.findViewById(R.id.add_contacts_rlt));
        AddContactsActivity add = next(AddContactsActivity.class);
        type(add, R.id.name_edt, "孙丽");
        // A seven-digit phone is refused before anything is stored; an eleven-digit one is saved
        // and closes the screen.
        type(add, R.id.phone_edt, "1390000");
        click(add.findViewById(R.id.submit_btn));
        assertEquals("请输入正确的手机号", lastToast());
        assertNull(traveler("孙丽"));
        type(add, R.id.phone_edt, "13900000012");
        click(add.findViewById(R.id.submit_btn));
        await("the new contact", add::isFinishing);
        assertEquals("13900000012", str(traveler("孙丽"), "passengerPhone"));
        // Once the new contact shows in the list, choosing it returns its phone number to the
        // caller as linkManPhone.
        back(contacts, add);
        await("the list again", () -> row(contacts, "孙丽") != null);
        pick(contacts, "孙丽");
        click(contacts.findViewById(R.id.submit_btn));
        assertEquals("13900000012", result(contacts).getStringExtra("linkManPhone"));
    }

    @Test
    public void a12306AccountBooksItsOwnPassengersOnceAMaskedIdIsCompleted() {
        // Picks one of the app's own passengers first, so the test can show it being removed once
        // 12306 is in use.
        ReserveTrainTicketsActivity reserve = reserve();
        click(reserve.findViewById(R.id.add_adult_tv));
        TrainAddPersonActivity own = opened(TrainAddPersonActivity.class, "王强");
        pick(own, "王强");
        click(own.findViewById(R.id.submit_btn));
        back(reserve, own);
        click(reserve.findViewById(R.id.login_12306_btn));
        Login12306Activity login = next(Login12306Activity.class);
        // An empty account is refused at once, and a wrong password only after the login answers.
        // The right password with a trailing space is accepted.
        click(login.findViewById(R.id.submit_btn));
        assertEquals("请输入正确的账号", lastToast());
        type(login, R.id.account_edt, "zhangsan12306");
        type(login, R.id.psw_edt, "Train2025");
        click(login.findViewById(R.id.submit_btn));
        await("the refusal", () -> "12306账号或密码错误".equals(lastToast()));
        type(login, R.id.psw_edt, "Train2024 ");
        click(login.findViewById(R.id.submit_btn));
        await("the login", login::isFinishing);
        back(reserve, login);
        assertEquals("zhangsan12306", text(reserve, R.id.account_12306_name_tv));
        // Removing the app passenger leaves the passenger area empty, so only 12306 passengers
        // follow.
        tap(reserve, "－");
        assertEquals("", texts(reserve.findViewById(R.id.person_llt)));

        // The 12306 list holds one passenger with incomplete details, who is refused on pick, and
        // one whose ID is masked. Picking the masked row asks for the full number in a dialog.
        click(reserve.findViewById(R.id.add_adult_tv));
        TrainAdd12306PersonActivity people = opened(TrainAdd12306PersonActivity.class, "刘洋");
        pick(people, "刘洋");
        assertEquals("乘客信息不完整", lastToast());
        pick(people, "1101**********0020");
        ((EditText) lastDialog().findViewById(R.id.customize_group_dialog_edt)).setText("110108198706220021");
        click(lastDialog().findViewById(R.id.next));
        // A number that differs from the one on record is refused; the matching number replaces
        // the masked row.
        await("the refusal", () -> "证件号码与12306登记的信息不一致".equals(lastToast()));
        pick(people, "1101**********0020");
        ((EditText) lastDialog().findViewById(R.id.customize_group_dialog_edt)).setText("110108198706220020");
        click(lastDialog().findViewById(R.id.next));
        await("the completed ID", () -> row(people, "110108198706220020") != null);
        // Two more picks give three passengers, and the completed number shows on the booking
        // screen.
        pick(people, "李梅");
        pick(people, "张三");
        click(people.findViewById(R.id.sure_tv));
        back(reserve, people);
        assertTrue(texts(reserve.findViewById(R.id.person_llt)).contains("李梅\n110108198706220020"));

        // The newest order keeps the 12306 account and the password without its trailing space,
        // and the server's order detail reports the seat as taken.
        click(reserve.findViewById(R.id.submit_btn));
        awaitStarted(TrainPayOrderActivity.class);
        JsonObject order = aged(orders().get(orders().size() - 1).getAsJsonObject());
        assertEquals("zhangsan12306 Train2024", str(order, "userName12306") + " " + str(order, "password12306"));
        assertEquals("占座成功", str(call("order/orderDetail?orderNo=" + str(order, "outOrderNo"), null), "orderState"));

        // Tapping the login button while signed in to 12306 signs out: the button reads 登录 again
        // and the saved account name is blank.
        click(reserve.findViewById(R.id.login_12306_btn));
        assertEquals("登录", text(reserve, R.id.login_12306_btn));
        assertEquals("", Preferences.get12306AccountName());
    }
}
