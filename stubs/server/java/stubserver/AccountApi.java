/*
 * Stand-in server, part of StubServer: the patients' accounts (seeded from the data file's "patients", added by
 * registration), login, the SMS codes it issues (kept in "codes": what the patient would read on the phone),
 * password and phone changes, the hospital list ("hospitals") and each patient's signed doctor ("signedDoctors":
 * patient id -> doctor row).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AccountApi {

    /** Accounts by login number. */
    public final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** The last code issued for each phone number. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    private final Random random = new Random();

    AccountApi(StubServer s) {
        for (JsonObject patient : s.rows("patients")) accounts.put(patient.get("loginNumber").getAsString(), patient);
        s.route(StubServer.API + "/patient/login/doLogin", (p, f) -> {
            JsonObject account = accounts.get(p.get("loginNumber"));
            if (!hasPassword(account, p.get("password"))) return StubServer.fail("用户名或密码错误");
            JsonObject o = StubServer.infor(List.of(publicView(account)));
            o.addProperty("msg", "登录成功");
            return o;
        });
        s.route(StubServer.API + "/patient/fetalheart/customer/getHospitalList", (p, f) -> StubServer.infor(s.rows("hospitals")));
        s.route(StubServer.API + "/patient/login/register", (p, f) -> register(s, p));
        // Forgotten password: telPhone must be an account; change of phone (with userid): telPhone must be free.
        s.route(StubServer.API + "/patient/login/getForgetPasswordValidateCode", (p, f) -> {
            String phone = p.get("telPhone");
            boolean taken = accounts.containsKey(phone);
            if (p.containsKey("userid") ? taken : !taken) return StubServer.fail(taken ? "该手机号已注册" : "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            JsonObject o = StubServer.ok("验证码已发送");
            o.addProperty("validateCode", code);
            return o;
        });
        s.route(StubServer.API + "/patient/login/forgetPassword", (p, f) -> {
            JsonObject account = accounts.get(p.get("telPhone"));
            if (account == null) return StubServer.fail("该手机号未注册");
            account.addProperty("password", p.get("newPassword"));
            return StubServer.ok("密码重置成功");
        });
        s.route(StubServer.API + "/patient/login/resetpassword", (p, f) -> {
            JsonObject account = byId(p.get("userid"));
            if (!hasPassword(account, p.get("oldPassword"))) return StubServer.fail("旧密码不正确");
            account.addProperty("password", p.get("newPassword"));
            return StubServer.ok("密码修改成功");
        });
        s.route(StubServer.API + "/patient/login/validataLoginNumberPassword", (p, f) ->
                hasPassword(byId(p.get("userid")), p.get("password")) ? StubServer.ok("验证成功") : StubServer.fail("登录密码不正确"));
        // The phone number is the login number: both change.
        s.route(StubServer.API + "/patient/login/updatePersonPhone", (p, f) -> {
            JsonObject account = byId(p.get("id"));
            String phone = p.get("mobilePhone");
            if (account == null) return StubServer.fail("用户不存在");
            if (accounts.containsKey(phone)) return StubServer.fail("该手机号已注册");
            accounts.remove(account.get("loginNumber").getAsString());
            account.addProperty("loginNumber", phone);
            account.addProperty("mobilePhone", phone);
            accounts.put(phone, account);
            return StubServer.ok("手机号更换成功");
        });
        s.route(StubServer.API + "/patient/login/queryPatientInfo", (p, f) -> {
            JsonObject account = byId(p.get("userid"));
            return account == null ? StubServer.fail("用户不存在") : StubServer.infor(List.of(publicView(account)));
        });
        s.route(StubServer.API + "/doctor/getSignDoctorInfo", (p, f) -> {
            JsonObject signed = s.data.has("signedDoctors") ? s.data.getAsJsonObject("signedDoctors") : new JsonObject();
            String id = p.get("customerId");
            return StubServer.infor(id != null && signed.has(id) ? List.of(signed.getAsJsonObject(id).deepCopy()) : List.of());
        });
    }

    /** A new account with the app's loginNumber, password and officeId; the hospital's name looked up. */
    private JsonObject register(StubServer s, Map<String, String> p) {
        String loginNumber = p.get("loginNumber");
        if (accounts.containsKey(loginNumber)) return StubServer.fail("该手机号已注册");
        String officeName = "";
        for (JsonObject hospital : s.rows("hospitals")) {
            if (hospital.get("id").getAsString().equals(p.get("officeId"))) officeName = hospital.get("name").getAsString();
        }
        int n = accounts.size() + 1;
        while (byId("P" + n) != null) n++;
        JsonObject account = new JsonObject();
        account.addProperty("id", "P" + n);
        account.addProperty("loginNumber", loginNumber);
        account.addProperty("password", p.get("password"));
        account.addProperty("officeId", p.get("officeId"));
        account.addProperty("officeName", officeName);
        for (String key : new String[] {"name", "sex", "headIcon", "idCard", "height", "weight"}) account.addProperty(key, "");
        account.addProperty("mobilePhone", loginNumber);
        accounts.put(loginNumber, account);
        return StubServer.ok("注册成功");
    }

    private static boolean hasPassword(JsonObject account, String password) {
        return account != null && account.get("password").getAsString().equals(password);
    }

    /** The account with this id, or null. */
    public JsonObject byId(String id) {
        for (JsonObject account : accounts.values()) {
            if (account.get("id").getAsString().equals(id)) return account;
        }
        return null;
    }

    /** The account as the app receives it: everything but the password. */
    public static JsonObject publicView(JsonObject account) {
        JsonObject o = account.deepCopy();
        o.remove("password");
        return o;
    }
}
