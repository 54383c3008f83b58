/*
 * Robolectric tests that drive the account screens from the app's main activity, typing into
 * fields and tapping views as a user would. They check the toasts and dialogs shown, and what the
 * test server and the shared preferences hold afterwards. The tap helper clicks a view, takes the
 * intent it started and, through open, asserts the target class before building that activity.
 * Network results arrive asynchronously, so checks after a request wait with waitUntil for a
 * toast, a finishing activity or a view change. tapMyPage builds the main screen on first use and
 * reaches the my-page entry, which opens login or the user's page.
 */
package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralledor.novanephrosiscustomerapp.activity.BaseInfoActivity;
import com.ralledor.novanephrosiscustomerapp.activity.ChangeMobileNumberActivity;
import com.ralledor.novanephrosiscustomerapp.activity.ChooseHospitalAndRegisterActivity;
import com.ralledor.novanephrosiscustomerapp.activity.HealthMonitorActivity;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MineActivity;
import com.ralledor.novanephrosiscustomerapp.activity.ModifyPasswordActivity;
import com.ralledor.novanephrosiscustomerapp.activity.RegisterFirstStepActivity;
import com.ralledor.novanephrosiscustomerapp.activity.ResetPwdActivity;
import com.ralledor.novanephrosiscustomerapp.activity.ValidateLoginPwdActivity;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: the account jobs J1–J9 and J44, from the app's start. */
public class AccountTest extends AppTestBase {

    private static final String P1 = "13800000001";
    private MainActivity main;

    /** Starts the app (once), opens the 服务 tab and taps its my-page icon; answers the screen that opens. */
    private Intent tapMyPage() {
        // Building MainActivity only when main is null lets one test tap the entry several times
        // on the same main screen. The started intent is LoginActivity when logged out and
        // MineActivity when logged in.
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_mine).performClick();
        tabView(main, "tab_mine").findViewById(R.id.tv_public_my).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails the test at once if the intent goes to another screen, rather than building the
        // wrong activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps {@code id} on {@code from} and opens the screen it starts. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps {@code id} and waits until {@code toast} has been shown. */
    private static void tapAndWaitFor(Activity a, int id, String toast) {
        // Resetting first means a toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitUntil(() -> ShadowToast.showedToast(toast));
    }

    private static void logIn(LoginActivity login, String number, String password) {
        type(login, R.id.et_login_username, number);
        type(login, R.id.et_login_pwd, password);
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing is the sign that the server accepted the account.
        waitUntil(login::isFinishing);
    }

    private MineActivity openMine() {
        // open fails unless tapMyPage starts MineActivity after loginAs(P1).
        loginAs(P1);
        return open(MineActivity.class, tapMyPage());
    }

    private static boolean showFutou() {
        // Reads the flag in the "nova_reminder" preferences that decides whether the dialysis
        // follow-up entries show; a missing flag counts as false.
        return RuntimeEnvironment.getApplication().getSharedPreferences("nova_reminder", Context.MODE_PRIVATE)
                .getBoolean("is_show_futou", false);
    }

    @Test
    public void logInChecksTheFormShowsTheServersMessageAndKeepsTheUser() {
        LoginActivity login = open(LoginActivity.class, tapMyPage());
        main.findViewById(R.id.rb_main_tab_data).performClick();
        View testing = tabView(main, "tab_data");
        // Before any login, the follow-up entry on the data tab is hidden.
        assertFalse(testing.findViewById(R.id.lin_futou_measure).isShown());

        // Form checks run before any request: an empty user name, and then a 5-character password,
        // each give their toast at once without a wait. The wrong password 654321 needs a server
        // round trip.
        type(login, R.id.et_login_pwd, "123456");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, P1);
        type(login, R.id.et_login_pwd, "12345");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码长度必须在6—10位之间", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_pwd, "654321");
        tapAndWaitFor(login, R.id.tv_login, "用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserInfoBean.getInstance().isLogin());

        logIn(login, P1, "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserInfoBean.getInstance().isLogin());
        assertEquals("P1", UserInfoBean.getInstance().getUserid());
        assertEquals("P1", RuntimeEnvironment.getApplication().getSharedPreferences("param_share_key", Context.MODE_PRIVATE)
                .getString("userid", null));
        // a hospital's patient (officeId 2): the dialysis entries show
        assertTrue(showFutou());
        assertTrue(testing.findViewById(R.id.lin_futou_measure).isShown());
    }

    @Test
    public void aGatedClickWhileLoggedOutOpensLoginAndAfterLoginTheTarget() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_mine).performClick();
        View service = tabView(main, "tab_mine");
        // A gated entry tapped while logged out starts only LoginActivity, with a "sourcekey"
        // extra, and the second getNextStartedActivity being null shows the target did not open.
        // After the login succeeds, main starts HealthMonitorActivity, the tapped entry's target.
        service.findViewById(R.id.lin_health_test).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertTrue(toLogin.hasExtra("sourcekey"));
        assertNull(shadowOf(main).getNextStartedActivity());

        logIn(open(LoginActivity.class, toLogin), P1, "123456");
        assertEquals(HealthMonitorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // logged in now: the gate opens the target at once
        service.findViewById(R.id.tv_public_my).performClick();
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Login → register → step 1 with {@code phone} and {@code password} → the hospital screen. */
    private ChooseHospitalAndRegisterActivity registerStep1(LoginActivity login, String phone, String password) {
        RegisterFirstStepActivity first = tap(login, R.id.tv_loginpage_regist, RegisterFirstStepActivity.class);
        // Dropping the first digit leaves 10 digits, e.g. "3900000011", which gives the
        // phone-format toast. "12345" then gives the password-length toast before the real
        // password is typed and the next screen opened.
        type(first, R.id.et_register_phone, phone.substring(1));
        type(first, R.id.et_register_pwd, password);
        first.findViewById(R.id.tv_register_next).performClick();
        assertEquals("请输入11位有效的手机号", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_register_phone, phone);
        type(first, R.id.et_register_pwd, "12345");
        first.findViewById(R.id.tv_register_next).performClick();
        assertEquals("密码长度必须在6—10位之间", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_register_pwd, password);
        return tap(first, R.id.tv_register_next, ChooseHospitalAndRegisterActivity.class);
    }

    /** Taps the latest dialog's 确定 after checking its text. */
    private static void confirm(String content) {
        // Uses the most recent dialog, so it must be called right after the tap that opens the
        // expected dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.dialog_normal_content)).getText().toString());
        dialog.findViewById(R.id.dialog_normal_leftbtn).performClick();
    }

    @Test
    public void registerWithAHospitalAndWithoutOneThenLogIn() {
        LoginActivity login = open(LoginActivity.class, tapMyPage());

        ChooseHospitalAndRegisterActivity choose = registerStep1(login, "13900000011", "abc123");
        ListView list = choose.findViewById(R.id.lv_hospital);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Row 1 is the second of the two hospitals listed. Picking it asks for confirmation, and
        // submitting asks again, naming the hospital, before the request goes out.
        list.performItemClick(null, 1, 1);
        confirm("是否选择第二人民医院?");
        choose.findViewById(R.id.tv_submit_regist).performClick();
        confirm("您确定选择“第二人民医院” 吗？点击确定完成注册操作！");
        waitUntil(choose::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server stores the picked hospital: the second row gives officeId 3, and choosing no
        // hospital below gives officeId 1.
        JsonObject account = server.accounts.accounts.get("13900000011");
        assertEquals("3", account.get("officeId").getAsString());
        assertEquals("第二人民医院", account.get("officeName").getAsString());

        choose = registerStep1(login, "13900000012", "mypass1");
        choose.findViewById(R.id.rb_chooiceNo).performClick();
        assertFalse(choose.findViewById(R.id.lv_hospital).isShown());
        choose.findViewById(R.id.tv_submit_regist).performClick();
        confirm("您确定不选择医院吗？未选择医院的用户默认归为示例平台用户，点击确定完成注册操作！");
        waitUntil(choose::isFinishing);
        assertEquals("1", server.accounts.accounts.get("13900000012").get("officeId").getAsString());

        // the new account logs in with the password chosen at step 1, not 123456; no hospital: no dialysis entries
        type(login, R.id.et_login_username, "13900000012");
        type(login, R.id.et_login_pwd, "123456");
        tapAndWaitFor(login, R.id.tv_login, "用户名或密码错误");
        logIn(login, "13900000012", "mypass1");
        assertEquals("13900000012", UserInfoBean.getInstance().getLoginNumber());
        assertEquals("1", UserInfoBean.getInstance().getOfficeId());
        assertFalse(showFutou());
    }

    @Test
    public void choosingAHospitalNeedsOnePickedAlsoAfterSwitchingToNoneAndBack() {
        ChooseHospitalAndRegisterActivity choose = registerStep1(open(LoginActivity.class, tapMyPage()), "13900000013", "abc123");
        ListView list = choose.findViewById(R.id.lv_hospital);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Submitting before any row is picked is refused locally. After row 0 is picked and the
        // choice is switched to none and back, the pick is still held, so the dialog names that
        // hospital and the server stores officeId 2.
        choose.findViewById(R.id.tv_submit_regist).performClick();
        assertEquals("请选择医院!", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 0, 0);
        confirm("是否选择诺安肾病医院?");
        choose.findViewById(R.id.rb_chooiceNo).performClick();
        choose.findViewById(R.id.rb_chooice).performClick();
        choose.findViewById(R.id.tv_submit_regist).performClick();
        confirm("您确定选择“诺安肾病医院” 吗？点击确定完成注册操作！");
        waitUntil(choose::isFinishing);
        assertEquals("2", server.accounts.accounts.get("13900000013").get("officeId").getAsString());
    }

    @Test
    public void resetAForgottenPasswordWithTheCodeNotWithAnother() {
        LoginActivity login = open(LoginActivity.class, tapMyPage());
        ResetPwdActivity reset = tap(login, R.id.tv_forget_pwd, ResetPwdActivity.class);
        type(reset, R.id.et_regist_mob, P1);
        tapAndWaitFor(reset, R.id.tv_get_verification_code, "验证码已发送");
        // The server keeps the code it issued for each number, so the test can type the exact code
        // as well as a wrong one made by appending a digit.
        String code = server.accounts.codes.get(P1);

        type(reset, R.id.et_regist_verification_code, code + "0");
        type(reset, R.id.et_set_new_pwd, "abc123");
        type(reset, R.id.et_reset_new_pwd, "abc123");
        reset.findViewById(R.id.tv_reset_pwd).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // A wrong code changes nothing on the server: P1's password is still the starting 123456.
        assertEquals("123456", server.accounts.accounts.get(P1).get("password").getAsString());

        type(reset, R.id.et_regist_verification_code, code);
        tapAndWaitFor(reset, R.id.tv_reset_pwd, "密码重置成功");
        assertTrue(reset.isFinishing());
        // Reset finishes only its own screen, so the login screen still open beneath it takes the
        // new password.
        logIn(login, P1, "abc123");
        assertTrue(UserInfoBean.getInstance().isLogin());
    }

    @Test
    public void myPageShowsTheNameAndTheSignedDoctorOrNone() {
        MineActivity mine = openMine();
        assertEquals("张三", text(mine.getWindow().getDecorView(), R.id.tv_user_name));
        TextView doctor = mine.findViewById(R.id.tv_mydoctor_name);
        // The signed doctor arrives after the page opens, hence the wait, while the user name is
        // already filled.
        waitUntil(() -> "李明".contentEquals(doctor.getText()));
        assertTrue(doctor.isShown());

        // With P1's entry removed from the server data, a reopened page has no signed doctor and
        // sets the doctor name view to GONE.
        server.data.getAsJsonObject("signedDoctors").remove("P1");
        TextView none = open(MineActivity.class, tapMyPage()).findViewById(R.id.tv_mydoctor_name);
        waitUntil(() -> none.getVisibility() == View.GONE);
    }

    @Test
    public void personalDetailsShowWhatTheServerHolds() {
        // The height is put on the server before the page opens, so the value seen in the form and
        // in UserInfoBean must come from the server's answer.
        server.accounts.accounts.get(P1).addProperty("height", "172");
        BaseInfoActivity info = tap(openMine(), R.id.lin_user_info, BaseInfoActivity.class);
        EditText height = info.findViewById(R.id.et_height);
        waitUntil(() -> "172".contentEquals(height.getText()));
        assertEquals("张三", text(info.getWindow().getDecorView(), R.id.et_name));
        assertEquals("330100198001011234", text(info.getWindow().getDecorView(), R.id.et_cardnum));
        assertEquals("男", text(info.getWindow().getDecorView(), R.id.tv_sex));
        assertEquals("172", UserInfoBean.getInstance().getHeight());
    }

    @Test
    public void changePasswordNeedsTheRightOldOne() {
        ModifyPasswordActivity modify = tap(openMine(), R.id.lin_update_pwd, ModifyPasswordActivity.class);
        // tv_right submits the form. The first try uses a wrong old password, which the server
        // refuses without changing anything.
        type(modify, R.id.et_old_password, "111111");
        type(modify, R.id.et_new_password, "abc123");
        type(modify, R.id.et_new_password_confirm, "abc123");
        tapAndWaitFor(modify, R.id.tv_right, "旧密码不正确");
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_old_password, "123456");
        tapAndWaitFor(modify, R.id.tv_right, "密码修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("abc123", server.accounts.accounts.get(P1).get("password").getAsString());
    }

    @Test
    public void changeThePhoneNumberAfterThePasswordCheck() {
        ValidateLoginPwdActivity validate = tap(openMine(), R.id.lin_update_mob, ValidateLoginPwdActivity.class);
        type(validate, R.id.et_verify_loginpwd, "000000");
        // A wrong login password keeps the flow here and starts no next screen. The right one
        // finishes this screen and starts ChangeMobileNumberActivity.
        tapAndWaitFor(validate, R.id.tv_right, "登录密码不正确");
        assertNull(shadowOf(validate).getNextStartedActivity());
        type(validate, R.id.et_verify_loginpwd, "123456");
        validate.findViewById(R.id.tv_right).performClick();
        waitUntil(validate::isFinishing);

        ChangeMobileNumberActivity change = open(ChangeMobileNumberActivity.class, shadowOf(validate).getNextStartedActivity());
        type(change, R.id.et_regist_mob, "13900000099");
        tapAndWaitFor(change, R.id.tv_get_verification_code, "验证码已发送");
        type(change, R.id.et_regist_verification_code, server.accounts.codes.get("13900000099"));
        tapAndWaitFor(change, R.id.tv_right, "手机号更换成功");
        assertTrue(change.isFinishing());
        // The account is found under the new number with id P1 still, and looking up P1 gives the
        // new number, so the number moved instead of a new account being made.
        assertEquals("P1", server.accounts.accounts.get("13900000099").get("id").getAsString());
        assertEquals("13900000099", server.accounts.byId("P1").get("mobilePhone").getAsString());
    }

    @Test
    public void logOutClearsTheLoginAndShowsTheLoginScreen() {
        MineActivity mine = openMine();
        mine.findViewById(R.id.tv_exit_login).performClick();
        // Logout clears the user in memory and every key in the "param_share_key" preferences. It
        // then opens a login screen without sourcekey and closes the user's page.
        assertFalse(UserInfoBean.getInstance().isLogin());
        assertEquals("", UserInfoBean.getInstance().getUserid());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("param_share_key", Context.MODE_PRIVATE)
                .getAll().isEmpty());
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("sourcekey"));
        assertTrue(mine.isFinishing());
    }
}
