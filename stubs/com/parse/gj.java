// Stand-in for ParseInstallation (shortened name gj). Its callers hand in no context, so the
// installation id is a random UUID kept for the life of the process.
package com.parse;

import java.util.UUID;

public final class gj {
    private static final gj current = new gj();

    private final String installationId = UUID.randomUUID().toString();

    /** getCurrentInstallation. */
    public static gj c() {
        return current;
    }

    /** getInstallationId. */
    public String e() {
        return installationId;
    }
}
