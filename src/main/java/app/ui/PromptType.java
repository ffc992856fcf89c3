package app.ui;

/**
 * Prompt types that can displayed by RatingPrompter
 */
public enum PromptType {
    /**
     * Requests a rating; the only type used by the ad error path.
     */
    RATE,
    INFO
}
