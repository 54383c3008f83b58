/*
 * Stand-in server, part of StubServer: the patients' follow-up visits from the data file's "followUps" (one row per
 * visit: "userId", "orgId", "followDate", "doctor", "record"; newest first as in the file). E33 getFollowUpDateList
 * lists a patient's dates; the follow-up page (B3, the WebView's GET with userId, followDate, orgId) shows that visit.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowUpApi {

    private final StubServer server;

    FollowUpApi(StubServer s) {
        server = s;
        s.route(StubServer.API + "/FollowUp/getFollowUpDateList", (p, f) -> {
            List<JsonObject> dates = new ArrayList<>();
            for (JsonObject visit : visits(p.get("userId"))) {
                JsonObject date = new JsonObject();
                date.add("followDate", visit.get("followDate"));
                dates.add(date);
            }
            return StubServer.infor(dates);
        });
        s.route("/nephrosis/followUpPage/index.html", (p, f) -> page(p));
    }

    private List<JsonObject> visits(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.rows("followUps")) {
            if (row.get("userId").getAsString().equals(userId)) rows.add(row);
        }
        return rows;
    }

    /** The page of the patient's visit at the hospital on that date, or a page saying there is none. */
    private String page(Map<String, String> p) {
        String body = "<p>暂无随访记录</p>";
        for (JsonObject visit : visits(p.get("userId"))) {
            if (visit.get("followDate").getAsString().equals(p.get("followDate"))
                    && visit.get("orgId").getAsString().equals(p.get("orgId"))) {
                body = "<h3>随访日期：" + p.get("followDate") + "</h3><p>随访医生：" + visit.get("doctor").getAsString()
                        + "</p><p>" + visit.get("record").getAsString() + "</p>";
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>随访记录</title></head><body>" + body + "</body></html>";
    }
}
