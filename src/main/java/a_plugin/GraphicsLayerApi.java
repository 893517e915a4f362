/*
 * Declares the operations of a graphics layer. These cover reading and writing its alpha, scale,
 * rotation, translation, elevation, camera distance, shadow colors, clip, blend mode, color
 * filter, render effect, compositing strategy, outline, size and pivot. The interface also
 * declares drawing the layer's content and resetting it. Only the contract appears here;
 * implementations decide how values are stored and applied.
 */
package a_plugin;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface GraphicsLayerApi {
   /**
    * Interface fields are implicitly static and final, so every implementation shares this one
    * LayerDefaults.INSTANCE.
    */
   LayerDefaults Companion = LayerDefaults.INSTANCE;

   void setAlpha(float value);

   float getAlpha();

   float getCameraDistance();

   void setClip(boolean clip);

   float getElevation();

   void setBlendMode(int mode);

   void draw(LayoutDirectionHolder direction, DensityHolder density, LayerScope scope, SwitchLambda block);

   void setCameraDistance(float value);

   void setPivotOffset(long offset);

   Matrix getMatrix();

   void setElevation(float value);

   float getRotationX();

   float getRotationY();

   void setRotationX(float value);

   int getBlendMode();

   float getRotationZ();

   void setRotationY(float value);

   float getScaleX();

   void setRotationZ(float value);

   void setColorFilter(ColorFilterWrapper filter);

   ColorFilterWrapper getColorFilter();

   void setScaleX(float value);

   void setScaleY(float value);

   void setOutline(Outline outline, long size);

   void setCompositingStrategy(int strategy);

   void reset();

   void setShadowColor(int value, long size, int flags);

   int getAmbientShadowColor();

   CachedRenderEffect getRenderEffect();

   void setTranslationX(float value);

   float getScaleY();

   boolean getClip();

   float getTranslationXValue();

   void setRenderEffect(CachedRenderEffect effect);

   void setSize(long size);

   long getPivotOffsetX();

   void setColorFilterHolder(ColorFilterHolder holder);

   void setTranslationY(float value);

   float getTranslationY();

   long getSize();

   void setPivotOffsetY(long offset);
}
