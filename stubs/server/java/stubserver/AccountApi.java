/* Stand-in server, part of StubServer: the patients' accounts (seeded from the data file's "patients"). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {

    /** Accounts by login number. */
    public final Map<String, JsonObject> accounts = new LinkedHashMap<>();

    AccountApi(StubServer s) {
        for (JsonObject patient : s.rows("patients")) accounts.put(patient.get("loginNumber").getAsString(), patient);
        s.route(StubServer.API + "/patient/login/doLogin", (p, f) -> {
            JsonObject account = accounts.get(p.get("loginNumber"));
            if (account == null || !account.get("password").getAsString().equals(p.get("password"))) {
                return StubServer.fail("用户名或密码错误");
            }
            JsonObject o = StubServer.infor(List.of(publicView(account)));
            o.addProperty("msg", "登录成功");
            return o;
        });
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
