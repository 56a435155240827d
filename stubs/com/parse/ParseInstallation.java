// Stand-in for com.parse.ParseInstallation of Parse. Its callers hand in no context, so the
// installation id is a random UUID kept for the life of the process.
package com.parse;

import java.util.UUID;

public final class ParseInstallation {
    private static final ParseInstallation current = new ParseInstallation();

    private final String installationId = UUID.randomUUID().toString();

    public static ParseInstallation getCurrentInstallation() {
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }
}
