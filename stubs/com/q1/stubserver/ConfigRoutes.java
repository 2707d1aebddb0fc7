/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the Config endpoints.
 */
package com.q1.stubserver;

class ConfigRoutes {
    static void register(Q1StubServer server) {
    }
}
