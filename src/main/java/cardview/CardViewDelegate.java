/*
 * Declares the operations a card view needs from its backing implementation: reading and setting
 * background color, corner radius, elevation and shadow size, reporting minimum width and height,
 * and recomputing padding. Every method takes the CardHandle it acts on, so the card is passed in
 * on each call rather than stored.
 */
package cardview;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewDelegate {

    ColorStateList getBackgroundColor(CardHandle cardView);

    float getRadius(CardHandle cardView);

    void setRadius(CardHandle cardView, float radius);

    float getMinWidth(CardHandle cardView);

    void refreshRadius(CardHandle cardView);

    float getMinHeight(CardHandle cardView);

    void initialize(CardHandle cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setBackgroundColor(CardHandle cardView, ColorStateList color);

    void reapplyRadius(CardHandle cardView);

    float getShadowSize(CardHandle cardView);

    void updatePadding(CardHandle cardView);

    float getElevation(CardHandle cardView);

    void setShadowSize(CardHandle cardView, float shadowSize);

    void setElevation(CardHandle cardView, float elevation);
}
