package logs;

/**
 * The log of the render pipeline, which OldVideoCamera takes from LoggerProvider.
 */
public class Logger {
}
