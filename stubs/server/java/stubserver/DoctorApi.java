/* Stand-in server, part of StubServer: the doctors (E18 listNativeDoctor), from the data file. */
package stubserver;

public class DoctorApi {

    static final int PAGE_SIZE = 10;

    DoctorApi(StubServer s) {
        s.route(StubServer.API + "/doctor/listNativeDoctor",
                (p, f) -> StubServer.page(s.rows("doctors"), p.get("page"), PAGE_SIZE, "infor"));
    }
}
