/*
 * Holds one process-wide AppHiderService reference. set replaces it, and null clears it; get
 * returns that same reference for any user number, because it never reads its argument.
 */
package app.broadcast;

import com.calculator.app.hider.space.services.AppHiderService;

/**
 * Holds the connected work-space service: null until CmdActivity has connected it.
 */
public final class ServiceLocator {

    public static AppHiderService service = null;

    private ServiceLocator() {
    }

    /** @param user the profile whose service is asked for; the work space (2) is the only one */
    public static AppHiderService get(int user) {
        return service;
    }

    public static void set(AppHiderService connected) {
        service = connected;
    }
}
