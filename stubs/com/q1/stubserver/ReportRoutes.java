/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the Report endpoints. Event reports
 * (report/start, report/user) and log-file uploads (log/upload) are accepted and kept (calls()).
 */
package com.q1.stubserver;

public class ReportRoutes {
    /** Server state a test may set: while failing, every upload is refused with HTTP 500. */
    public static class Uploads {
        public volatile boolean failing;
    }

    static void register(final Q1StubServer server) {
        Q1StubServer.Handler accept = new Q1StubServer.Handler() {
            @Override
            public Object handle(Q1StubServer.Call call) {
                if (server.part(Uploads.class).failing) {
                    throw new IllegalStateException("uploads refused (test switch)");
                }
                return Q1StubServer.ok(null);
            }
        };
        server.route("report/start", accept);
        server.route("report/user", accept);
        server.route("log/upload", accept);
    }
}
