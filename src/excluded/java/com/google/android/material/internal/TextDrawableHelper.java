/*
 * Keeps a shared anti-aliased TextPaint styled from a TextAppearance and caches the measured width
 * of the text drawn with it. The delegate is held only weakly. Changing the appearance, or a font
 * arriving later, marks the width dirty and asks the delegate to invalidate. getTextWidth measures
 * once after each dirtying and returns the cached value until the next one.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import resources.TextAppearance;
import resources.TextAppearanceFontCallback;

public class TextDrawableHelper {
   /**
    * The flag value 1 is Paint.ANTI_ALIAS_FLAG.
    */
   private final TextPaint textPaint = new TextPaint(1);
   private final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
      @Override
      public void onFontRetrievalFailed(int reason) {
         TextDrawableHelper.this.textWidthDirty = true;
         TextDrawableHelper.TextDrawableDelegate delegate = TextDrawableHelper.this.delegateRef.get();
         if (delegate != null) {
            delegate.invalidateText();
         }

      }

      @Override
      public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
         // A font resolved synchronously lands inside setTextAppearance's update calls, and that
         // method marks the width dirty and invalidates on its own afterwards.
         if (!fontResolvedSynchronously) {
            TextDrawableHelper.this.textWidthDirty = true;
            TextDrawableHelper.TextDrawableDelegate delegate = TextDrawableHelper.this.delegateRef.get();
            if (delegate != null) {
               delegate.invalidateText();
            }
         }

      }
   };
   private TextAppearance textAppearance;
   private float measuredTextWidth;
   private boolean textWidthDirty = true;
   /**
    * It starts as an empty reference so get() returns null before any delegate is set, and every
    * use checks for null.
    */
   private WeakReference<TextDrawableHelper.TextDrawableDelegate> delegateRef = new WeakReference((Object)null);

   public TextDrawableHelper(TextDrawableHelper.TextDrawableDelegate delegate) {
      this.setDelegate(delegate);
   }

   private float measureText(CharSequence text) {
      // Null text measures as 0 instead of failing.
      return text == null ? 0.0F : this.textPaint.measureText(text, 0, text.length());
   }

   public TextAppearance getTextAppearance() {
      return this.textAppearance;
   }

   public TextPaint getTextPaint() {
      return this.textPaint;
   }

   // Re-measures only when the cached width has been marked dirty.
   public float getTextWidth(String text) {
      if (!this.textWidthDirty) {
         return this.measuredTextWidth;
      } else {
         // The argument is only read while dirty: measuring "abc" and then passing "abcdef" with
         // no dirtying in between still returns the width of "abc".
         this.measuredTextWidth = this.measureText(text);
         this.textWidthDirty = false;
         return this.measuredTextWidth;
      }
   }

   public void setDelegate(TextDrawableHelper.TextDrawableDelegate delegate) {
      this.delegateRef = new WeakReference(delegate);
   }

   public void setTextAppearance(TextAppearance textAppearance, Context context) {
      TextDrawableHelper.TextDrawableDelegate delegate;
      // Passing the same instance again is a no-op. Passing null clears the field and leaves the
      // paint as it was, but the delegate is still invalidated below.
      if (this.textAppearance != textAppearance) {
         this.textAppearance = textAppearance;
         if (textAppearance != null) {
            textAppearance.updateMeasureState(context, this.textPaint, this.fontCallback);
            delegate = (TextDrawableHelper.TextDrawableDelegate)this.delegateRef.get();
            if (delegate != null) {
               // The delegate's state is copied onto the paint before updateDrawState, so
               // state-dependent styling is resolved against the delegate's current state.
               this.textPaint.drawableState = delegate.getState();
            }

            textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
            this.textWidthDirty = true;
         }

         delegate = (TextDrawableHelper.TextDrawableDelegate)this.delegateRef.get();
         if (delegate != null) {
            delegate.invalidateText();
            delegate.onStateChange(delegate.getState());
         }
      }

   }

   /**
    * Callers must set this to true whenever the text changes, or getTextWidth keeps returning the
    * old width.
    */
   public void setTextWidthDirty(boolean dirty) {
      this.textWidthDirty = dirty;
   }

   public void refreshFontState(Context context) {
      // Throws NullPointerException if no appearance has been set. The width is not marked dirty
      // here.
      this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
   }

   public interface TextDrawableDelegate {
      int[] getState();

      void invalidateText();

      boolean onStateChange(int[] state);
   }
}
