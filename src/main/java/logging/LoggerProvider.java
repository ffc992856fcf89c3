package logging;

import logs.Logger;

public final class LoggerProvider {
    public static final Logger logger = new Logger();
}
