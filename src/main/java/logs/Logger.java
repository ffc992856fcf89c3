package logs;

/**
 * The render pipeline's log; it keeps nothing yet.
 */
public class Logger {
}
