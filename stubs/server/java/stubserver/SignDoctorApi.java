/* Stand-in server, part of StubServer: the patient's signed doctor (E36 getSignDoctorInfo), from the data file's "signedDoctors". */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SignDoctorApi {

    SignDoctorApi(StubServer s) {
        s.route(StubServer.API + "/doctor/getSignDoctorInfo", (p, f) -> {
            JsonObject signed = s.data.getAsJsonObject("signedDoctors");
            String customerId = p.get("customerId");
            List<JsonObject> rows = new ArrayList<>();
            if (signed != null && customerId != null && signed.has(customerId)) {
                rows.add(signed.getAsJsonObject(customerId).deepCopy());
            }
            return StubServer.infor(rows);
        });
    }
}
