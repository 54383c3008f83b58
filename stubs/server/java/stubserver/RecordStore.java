/*
 * Stand-in server, part of StubServer: the measurements the app uploads, per patient and kind, oldest first.
 * A record holds the upload's form fields as the app sent them, plus "createTime" (yyyy-MM-dd HH:mm:ss) set on arrival.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordStore {

    private final Map<String, List<JsonObject>> records = new HashMap<>();

    /** Stores an upload of {@code kind} for the patient, stamped now. */
    public synchronized JsonObject add(String patientId, String kind, Map<String, String> fields) {
        return add(patientId, kind, fields, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** Stores an upload of {@code kind} for the patient, stamped {@code createTime}. */
    public synchronized JsonObject add(String patientId, String kind, Map<String, String> fields, String createTime) {
        JsonObject record = new JsonObject();
        fields.forEach(record::addProperty);
        record.addProperty("createTime", createTime);
        records.computeIfAbsent(patientId + "/" + kind, k -> new ArrayList<>()).add(record);
        return record;
    }

    /** The patient's records of {@code kind}, oldest first. */
    public synchronized List<JsonObject> list(String patientId, String kind) {
        return new ArrayList<>(records.getOrDefault(patientId + "/" + kind, List.of()));
    }
}
