/*
 * Stand-in server, part of StubServer: the patients' messages (E22 getMessageList) from the data file's "messages"
 * (each row for one "customerId", newest first as in the file, "isRead" "0"/"1"), and the read flag E29
 * readPushMessage sets.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageApi {

    /** The read flags readPushMessage has set, by message id. */
    public final Map<String, String> read = new HashMap<>();
    private final StubServer server;

    MessageApi(StubServer s) {
        server = s;
        s.route(StubServer.API + "/hrMessageRecord/getMessageList", (p, f) -> StubServer.page(
                messages(p.get("customerId")), p.get("page"), Integer.parseInt(p.get("pageSize")), "infor"));
        s.route(StubServer.API + "/hrMessageRecord/readPushMessage", (p, f) -> {
            read.put(p.get("id"), p.get("isRead"));
            return StubServer.ok("");
        });
    }

    /** A patient's messages, each with its read flag. */
    public List<JsonObject> messages(String customerId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.rows("messages")) {
            if (row.get("customerId").getAsString().equals(customerId)) {
                String id = row.get("id").getAsString();
                if (read.containsKey(id)) row.addProperty("isRead", read.get(id));
                rows.add(row);
            }
        }
        return rows;
    }
}
