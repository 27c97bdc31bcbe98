package com.vellenor;

import android.os.Bundle;

/**
 * A command for a game's stub service as it crosses in the intent's
 * "phantom_service_command_bundle".
 */
public final class CommandProxy {
    public static final Companion Companion = new Companion();
    public final ServiceCommand command;

    public CommandProxy(ServiceCommand command) {
        this.command = command;
    }

    public Bundle toBundle() {
        return ArgumentSanitizer.toBundle(command);
    }

    public static final class Companion {
        public CommandProxy fromBundle(Bundle bundle) {
            bundle.setClassLoader(ServiceCommand.class.getClassLoader());
            return new CommandProxy((ServiceCommand) bundle.getParcelable("phantom_command"));
        }
    }
}
