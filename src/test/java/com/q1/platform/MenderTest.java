/*
 * Verifies the hot-fix patch lifecycle end to end. patchJar builds a patch jar in memory: a
 * patch.json naming version 7 and mapping AdParams to the ToStringFix redirect, plus that class's
 * bytecode. The test registers the jar on Q1StubServer's MenderRoutes with the "sdk" switch open,
 * runs MenderHelper.init, and polls until MenderUtils reports an install and the download report
 * has reached report/start. Once the patch is live, AdParams.toString returns "patched". Closing
 * the switch and running init again must uninstall it and restore the original output. waitFor is
 * the polling helper for both phases.
 */
package com.q1.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.sdk.entity.AdParams;
import com.q1.sdk.mender.MenderHelper;
import com.q1.sdk.mender.MenderUtils;
import com.q1.stubserver.MenderRoutes;
import com.q1.stubserver.Q1StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A patch listed by the server is downloaded, reported and set through Robust; switched off, it is removed. */
@RunWith(Q1TestRunner.class)
public class MenderTest {
    /** The patch's redirect: takes over AdParams.toString (Robust method number 2764). */
    public static class ToStringFix implements ChangeQuickRedirect {
        /**
         * Answers true for exactly one key, the AdParams class name joined with ":2764:false", so
         * every other AdParams method keeps its own code.
         */
        public boolean isSupported(String methodName, Object[] args) {
            return methodName.equals(AdParams.class.getName() + ":2764:false");
        }

        /**
         * Reached only for keys that isSupported accepted; the returned value becomes the method's
         * result whatever the arguments are.
         */
        public Object accessDispatch(String methodName, Object[] args) {
            return "patched";
        }
    }

    @Test
    public void patchFromServerTakesOverMethodUntilSwitchedOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Kept in a final local so the anonymous supplier below can read its recorded calls.
        final Q1StubServer q1 = Q1StubServer.running();
        MenderRoutes server = q1.part(MenderRoutes.class);
        server.setOpen("sdk", true);
        Host.settle();
        // Baseline taken before any patch exists, so the later "patched" result can only come from
        // the installed redirect.
        assertTrue(new AdParams().toString().startsWith("AdParams{"));
        server.addPatch("sdk", patchJar());

        MenderHelper.init(app); // as at app start: lists the patches, downloads and installs them
        Host.settle();
        // Both conditions are polled, because the install can be visible before the
        // sdkDownloadPatch report has been recorded.
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return MenderUtils.isMenderInstalled() && q1.calls("report/start").toString().contains("\"action\":\"sdkDownloadPatch\"");
            }
        });
        assertEquals("patched", new AdParams().toString());
        // patchVersion must carry the "sdk" key with the version 7 that patchJar wrote into
        // patch.json.
        assertTrue(MenderUtils.patchVersion().contains("sdk:7"));

        server.setOpen("sdk", false); // the next start finds the hot-fix off: the patch is removed
        MenderHelper.init(app);
        Host.settle();
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return !MenderUtils.isMenderInstalled();
            }
        });
        // After uninstalling, the original toString output is back.
        assertTrue(new AdParams().toString().startsWith("AdParams{"));
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s, then asserts once more so that a
     * timeout fails the test instead of falling through.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The zip holds patch.json first and then the redirect class under its slash path. The class
     * bytes are read back from the test classpath, so if the class is missing, getResourceAsStream
     * returns null and the read throws.
     */
    private static byte[] patchJar() throws Exception {
        String cls = ToStringFix.class.getName();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("patch.json"));
            zip.write(("{\"version\":\"7\",\"redirects\":{\"" + AdParams.class.getName() + "\":\"" + cls + "\"}}").getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry(cls.replace('.', '/') + ".class"));
            try (InputStream in = MenderTest.class.getResourceAsStream("/" + cls.replace('.', '/') + ".class")) {
                byte[] buf = new byte[4096];
                // read returns -1 at end of stream, so the loop stops at the first non-positive
                // count.
                for (int n; (n = in.read(buf)) > 0; ) {
                    zip.write(buf, 0, n);
                }
            }
        }
        return bytes.toByteArray();
    }
}
