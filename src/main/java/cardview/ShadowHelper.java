package cardview;

/**
 * The content padding a card needs around its shadow: the shadow falls further below the card
 * (one and a half times its size) than to its sides, and with corner overlap prevented the part of
 * the corner outside the content is added.
 */
public final class ShadowHelper {
    /**
     * About 0.293, the share of the radius between the corner arc's midpoint and the square
     * corner. With radius 10, shadow 4 and prevention on: horizontal 4 + 2.93 = 6.93, vertical 6 +
     * 2.93 = 8.93.
     */
    private static final double CORNER_PART = 1 - Math.cos(Math.toRadians(45));

    public static float horizontalPadding(float radius, float shadowSize, boolean preventCornerOverlap) {
        return (float) (shadowSize + (preventCornerOverlap ? CORNER_PART * radius : 0));
    }

    public static float verticalPadding(float radius, float shadowSize, boolean preventCornerOverlap) {
        return (float) (shadowSize * 1.5f + (preventCornerOverlap ? CORNER_PART * radius : 0));
    }
}
