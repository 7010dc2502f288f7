/*
 * Chooses which launcher entry the ActivityRouter switches to: the highest of 3, 2 and 1 that the
 * router reports as available.
 */
package app.common;

import router.ActivityRouter;

/**
 * Keeps the launcher entries consistent: exactly one of them enabled, the disguise in use if any.
 */
public final class ComponentStateManager {

    public static ComponentStateManager instance = null;

    public static ComponentStateManager getInstance() {
        if (instance == null) {
            instance = new ComponentStateManager();
        }
        return instance;
    }

    public void updateComponentStates() {
        ActivityRouter router = ActivityRouter.getInstance();
        // For example, if 3 is not available but 2 is, entry 2 is set; if neither is available,
        // entry 1 is always set.
        int entry = router.isAvailable(3) ? 3 : router.isAvailable(2) ? 2 : 1;
        router.setState(entry);
    }
}
