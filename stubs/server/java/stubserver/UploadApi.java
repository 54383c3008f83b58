/*
 * Stand-in server, part of StubServer: the uploads of the urine-volume, dialysis and lab-photo screens, stored in
 * server.records as sent: E23 addUrine and E30 upUrine24HData ("urineVolume"), E26 insertPeritonealDialysisApp
 * ("dialysis"), E20 uploadCheckPic ("checkPic": the form fields plus each file part's file name). E27
 * getPeritonealDialysisDataByDate answers the exchanges uploaded for that date, with their total ultrafiltration.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadApi {

    private final StubServer server;

    UploadApi(StubServer s) {
        server = s;
        s.route(StubServer.API + "/patient/urine/addUrine", (p, f) -> store(s, p.get("userid"), "urineVolume", p));
        s.route(StubServer.API + "/patient/urine/upUrine24HData", (p, f) -> store(s, p.get("userid"), "urineVolume", p));
        s.route(StubServer.API + "/patient/peritonealDialysis/insertPeritonealDialysisApp",
                (p, f) -> store(s, p.get("userid"), "dialysis", p));
        s.route(StubServer.API + "/patient/checkpic/uploadCheckPic", (p, f) -> store(s, p.get("customer_id"), "checkPic", p));
        s.route(StubServer.API + "/patient/peritonealDialysis/getPeritonealDialysisDataByDate",
                (p, f) -> StubServer.infor(day(p.get("userid"), p.get("treateDate"))));
    }

    /** Stores an upload for the patient it names; an unknown patient is refused. Also serves MeasureApi. */
    static JsonObject store(StubServer s, String patientId, String kind, Map<String, String> fields) {
        if (s.accounts.byId(patientId) == null) return StubServer.fail("用户不存在");
        s.records.add(patientId, kind, fields);
        return StubServer.ok("上传成功");
    }

    /** The day's exchanges as one row (none if nothing was uploaded for that date). */
    private List<JsonObject> day(String patientId, String date) {
        List<JsonObject> exchanges = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject record : server.records.list(patientId, "dialysis")) {
            if (record.get("timeStart").getAsString().equals(date)) {
                exchanges.add(record);
                total = total.add(new BigDecimal(record.get("ultrafiltrationVolume").getAsString()));
            }
        }
        if (exchanges.isEmpty()) return List.of();
        JsonObject day = new JsonObject();
        day.addProperty("treateDate", date);
        day.addProperty("treatTimes", String.valueOf(exchanges.size()));
        day.addProperty("ultrafiltrationVolume", total.stripTrailingZeros().toPlainString());
        day.add("peritonealDialysisDetailList", StubServer.array(exchanges));
        return List.of(day);
    }
}
