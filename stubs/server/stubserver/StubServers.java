// Stand-in starter: runs the club backend stand-in (127.0.0.1:18080) and the SMS OTP stand-in
// (127.0.0.1:18081) on this machine, in-process for tests or from main for a manual run.
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

public final class StubServers {

    /** Set once the servers run. A system property, as test sandboxes may load this class more than once. */
    private static final String RUNNING = "stubserver.running";

    private StubServers() {
    }

    /** Starts both stand-ins once per JVM; later calls do nothing. */
    public static void start() {
        Properties jvm = System.getProperties();
        synchronized (jvm) {
            if (jvm.getProperty(RUNNING) != null) {
                return;
            }
            try {
                new BackendServer(18080);
                new OtpServer(18081);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            jvm.setProperty(RUNNING, "true");
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in on http://127.0.0.1:18080/api/, OTP stand-in on http://127.0.0.1:18081/api/");
        Thread.currentThread().join();
    }
}
