/*
 * A static start hook: init asks the shared BillingManager instance to reconnect, and the class
 * cannot be instantiated.
 */
package startup;

import app.billing.BillingManager;

/**
 * Start work of a launcher start: connects billing so the premium state is refreshed.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init() {
        BillingManager.getInstance().reconnect();
    }
}
