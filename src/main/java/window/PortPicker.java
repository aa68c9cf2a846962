/*
 * Draws random ports from a window below the caller's maximum and records each one in a static
 * list under a class lock.
 */
package window;

import androidx.annotation.IntRange;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hands out random ports below the given maximum that were not handed out before.
 */
public final class PortPicker
{
    public static final ArrayList usedPorts = new ArrayList<>();
    public static final Random random = new Random();

    @IntRange(from = 1, to = 65535)
    public static synchronized int nextFreePort(@IntRange(from = 1, to = 65535) int maxPort) {
        while (true) {
            int minPort;

            // Above 20000 the window is [maxPort-10000, maxPort), otherwise [maxPort/2, maxPort);
            // 30000 gives 20000..29999 and 8000 gives 4000..7999.
            if (maxPort > 20000) {
                minPort = maxPort - 10000;
            } else {
                minPort = maxPort / 2;
            }

            int port = random.nextInt(maxPort - minPort) + minPort;

            // Port 1025 and any port handed out before are drawn again; each returned port is
            // recorded so it is never returned twice.
            if (port == 1025 || usedPorts.contains(port)) {
                continue;
            }

            usedPorts.add(port);
            return port;
        }
    }
}
