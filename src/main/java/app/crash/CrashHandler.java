/*
 * Uncaught-exception handler that passes each thread and throwable unchanged to
 * UcpIsolatedService.handleUncaughtException.
 */
package app.crash;

import ru.x5.platform_services.push.ucp.service.UcpIsolatedService;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        UcpIsolatedService.handleUncaughtException(thread, throwable);
    }
}
