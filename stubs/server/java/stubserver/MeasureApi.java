/*
 * Stand-in server, part of StubServer: the measurement uploads of the 检测 screen (E09 addedUrineData, E10 addBloodPressure,
 * E11 addBloodGlucose, E12 addWit). Each is stored in the record store under the patient the upload names
 * (customerId for urine, userid for the rest), with the form fields as sent; an unknown patient is refused.
 */
package stubserver;

public class MeasureApi {

    MeasureApi(StubServer s) {
        upload(s, "/health/getData/addedUrineData", "customerId", "urineRoutine");
        upload(s, "/patient/bloodpressure/addBloodPressure", "userid", "bloodPressure");
        upload(s, "/patient/bloodglucose/addBloodGlucose", "userid", "glucose");
        upload(s, "/patient/weight/addWit", "userid", "weight");
    }

    private static void upload(StubServer s, String path, String patientField, String kind) {
        s.route(StubServer.API + path, (p, f) -> UploadApi.store(s, p.get(patientField), kind, p));
    }
}
