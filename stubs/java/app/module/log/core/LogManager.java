// Stand-in for the maker's user-log SDK (app.module.log.core): user events are recorded in memory (standin.analytics.EventRecorder, source "userlog"); nothing is sent.
package app.module.log.core;

import app.module.log.core.model.UserAddEvent;
import app.module.log.core.model.UserLinkEvent;

public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private LogManager() {
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public UserAddEvent.LogUserBuilder userAdd() {
        return new UserAddEvent.LogUserBuilder();
    }

    public UserLinkEvent.LogLinkBuilder userLink() {
        return new UserLinkEvent.LogLinkBuilder();
    }
}
