package eu.mc.sync.rest.service;

/**
 * Set for the whole process by a 401; while set, no API call goes out.
 */
public final class ApiErrorState {

    private static volatile boolean authenticationFailed;

    public static boolean hasAuthenticationFailed() {
        return authenticationFailed;
    }

    public static void markAuthenticationFailed() {
        authenticationFailed = true;
    }
}
