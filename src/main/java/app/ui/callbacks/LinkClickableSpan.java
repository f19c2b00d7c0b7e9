/*
 * Base span that draws clickable text in a fixed blue, without underline or shadow; subclasses
 * supply onClick.
 */
package app.ui.callbacks;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class LinkClickableSpan extends ClickableSpan
{
    @Override
    public void updateDrawState(TextPaint textPaint)
    {
        // Runs first so the colour and underline settings below override the default link style.
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.parseColor("#5D9ED9"));
        textPaint.setUnderlineText(false);
        textPaint.clearShadowLayer();
    }
}
