/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the Pay endpoints.
 */
package com.q1.stubserver;

class PayRoutes {
    static void register(Q1StubServer server) {
    }
}
