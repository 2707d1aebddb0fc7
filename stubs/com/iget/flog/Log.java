// Stand-in for the static front of the Flog native log store (com.iget.flog.Log): sends lines to
// the Flog set last.
package com.iget.flog;

public class Log {
    private static Flog sFlog;

    public static synchronized void setLogImp(Flog flog) {
        if (sFlog != null && sFlog != flog) {
            sFlog.stop();
        }
        sFlog = flog;
    }

    public static synchronized void write(String line) {
        if (sFlog != null) {
            sFlog.write(line);
        }
    }
}
