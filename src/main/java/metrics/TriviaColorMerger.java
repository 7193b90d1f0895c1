/*
 * Combines a marker response and a trivia category response into one TriviaColor with background,
 * stroke and remaining-stroke colors. Each color is looked up in the category's palette by key,
 * then in the marker when that entry is missing, and then passed through
 * ColorUtils.normalizeHexColor. For example, a palette with only backgroundColor "#fff" and a
 * marker with stroke "#000" gives background "#fff" and stroke "#000". The single INSTANCE holds
 * no state.
 */
package metrics;

import com.evtetec.play.api.database.gameboard.model.MarkerEntity;
import com.evtetec.play.api.database.trivia.model.TriviaCategoryEntity;
import com.evtetec.play.api.database.trivia.model.TriviaColor;

import java.util.HashMap;

import app.download.ColorUtils;
import io.reactivex.functions.BiFunction;
import app.marker.MarkerResolver;
import app.result.Response2;

public final class TriviaColorMerger implements BiFunction {
   public static final TriviaColorMerger INSTANCE = new TriviaColorMerger();

   private TriviaColorMerger() {
   }

   // Each color comes from the category palette, falling back to the marker's own color.
   @Override
   public final Object apply(Object first, Object second) {
      Response2 markerResponse = (Response2)first;
      Response2 categoryResponse = (Response2)second;
      // The marker may come back null; every marker read below checks for that.
      MarkerEntity marker = (MarkerEntity)MarkerResolver.resolve(markerResponse, "markerResponse", categoryResponse, "categoryResponse");
      TriviaCategoryEntity category = (TriviaCategoryEntity)categoryResponse.getResultValue();
      String remainingStrokeColor = null;
      HashMap<String, String> palette;
      String backgroundColor;
      if (category != null && (palette = category.getColorPalette()) != null) {
         backgroundColor = palette.get("backgroundColor");
      } else {
         backgroundColor = null;
      }

      // Only a null entry falls back to the marker, so an empty-string palette value still takes
      // precedence.
      if (backgroundColor == null) {
         if (marker == null) {
            backgroundColor = null;
         } else {
            backgroundColor = marker.getBackgroundColor();
         }
      }

      // When neither source has a value, normalizeHexColor receives null.
      String normalizedBackground = ColorUtils.INSTANCE.normalizeHexColor(backgroundColor);
      String strokeColor;
      if (category != null && (palette = category.getColorPalette()) != null) {
         strokeColor = palette.get("strokeColor");
      } else {
         strokeColor = null;
      }

      if (strokeColor == null) {
         if (marker == null) {
            strokeColor = null;
         } else {
            strokeColor = marker.getStrokeColor();
         }
      }

      String normalizedStroke = ColorUtils.INSTANCE.normalizeHexColor(strokeColor);
      String paletteRemaining;
      if (category != null && (palette = category.getColorPalette()) != null) {
         paletteRemaining = palette.get("remainingStrokeColor");
      } else {
         paletteRemaining = null;
      }

      // The branches are inverted relative to the other two colors, but the precedence is the
      // same: palette first, then marker, else null.
      if (paletteRemaining == null) {
         if (marker != null) {
            remainingStrokeColor = marker.getRemainingStrokeColor();
         }
      } else {
         remainingStrokeColor = paletteRemaining;
      }

      String normalizedRemaining = ColorUtils.INSTANCE.normalizeHexColor(remainingStrokeColor);
      return new TriviaColor(normalizedBackground, normalizedStroke, normalizedRemaining);
   }
}
