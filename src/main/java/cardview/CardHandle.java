package cardview;

/**
 * A card as CardViewDelegate sees it.
 */
public interface CardHandle {
}
