/*
 * Tints a color for a given elevation using values read from Material theme attributes or passed
 * in directly. applyOverlay changes a color only when the overlay is enabled and the color's
 * opaque form equals backgroundColor. compositeOverlay layers surfaceColor over the opaque input
 * at an alpha derived from elevation, adds a faint layer of overlayColor, and then restores the
 * input's original alpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class OverlayColorHelper {
    /**
     * Math.round(5.1) is 5, so the accent layer is drawn at alpha 5 out of 255.
     */
    private static final int OVERLAY_ACCENT_ALPHA = (int) Math.round(5.1d);
    private final boolean enabled;
    private final int surfaceColor;
    private final int overlayColor;
    private final int backgroundColor;
    private final float displayDensity;

    /**
     * Here surfaceColor receives elevationOverlayColor, overlayColor receives the accent color and
     * backgroundColor receives colorSurface; an unset attribute falls back to false or 0.
     */
    public OverlayColorHelper(Context context) {
        this(MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public OverlayColorHelper(boolean enabled, int surfaceColor, int overlayColor, int backgroundColor, float displayDensity) {
        this.enabled = enabled;
        this.surfaceColor = surfaceColor;
        this.overlayColor = overlayColor;
        this.backgroundColor = backgroundColor;
        this.displayDensity = displayDensity;
    }

    private boolean isBackgroundColor(int color) {
        // Forces full alpha before comparing, so a translucent version of the background color
        // still counts as a match.
        return ColorUtils.setAlphaComponent(color, 255) == this.backgroundColor;
    }

    public float calculateOverlayAlpha(float elevation) {
        float density = this.displayDensity;
        // A non-positive density or elevation gives alpha 0, which leaves the color unchanged.
        if (density <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }
        // Grows logarithmically with the elevation in dp, capped at 1.
        float alphaPercent = (4.5f * ((float) Math.log1p(elevation / density))) + 2.0f;
        // Example: elevation 8 at density 2 gives log1p(4)≈1.609, then 4.5×1.609+2≈9.24 percent,
        // so the alpha is about 0.092.
        return Math.min(alphaPercent / 100.0f, 1.0f);
    }

    public int compositeOverlay(int color, float elevation) {
        float overlayAlpha = calculateOverlayAlpha(elevation);
        int alpha = Color.alpha(color);
        int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
        int composited = MaterialColors.layer(opaqueColor, this.surfaceColor, overlayAlpha);
        // At alpha 0 the first layer returns the input unchanged and the accent is skipped; an
        // overlayColor of 0 also skips the accent layer.
        if (overlayAlpha > 0.0f) {
            int overlay = this.overlayColor;
            if (overlay != 0) {
                composited = MaterialColors.layer(composited, ColorUtils.setAlphaComponent(overlay, OVERLAY_ACCENT_ALPHA));
            }
        }
        // Puts back the input's own alpha, since the layering was done on the opaque color.
        return ColorUtils.setAlphaComponent(composited, alpha);
    }

    public int applyOverlay(int color, float elevation) {
        return (!this.enabled || !isBackgroundColor(color)) ? color : compositeOverlay(color, elevation);
    }

    public int overlayForElevation(float elevation) {
        // Passing backgroundColor itself always satisfies the color match, so the result depends
        // only on enabled and elevation.
        return applyOverlay(this.backgroundColor, elevation);
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
