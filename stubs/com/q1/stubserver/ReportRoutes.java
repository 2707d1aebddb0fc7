/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the Report endpoints.
 */
package com.q1.stubserver;

class ReportRoutes {
    static void register(Q1StubServer server) {
    }
}
