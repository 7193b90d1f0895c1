/*
 * Reports an "Achievement Issued" analytics event when a response carries a first-time earned
 * achievement. It looks up the location for the source's game context and derives a resort code
 * from that location's parent. It builds the attributes with type "game" plus the stored label and
 * detail, and tracks them under the source's tracking name. A failed response, a null result, a
 * repeat earn, a missing achievement or an unknown location each end the call without tracking.
 */
package metrics;

import app.download.AnalyticsUtils;
import io.reactivex.functions.Consumer;
import app.util2.LocationLookup;
import app.result.Response2;

import com.evtetec.play.api.database.achievement.model.Achievement;
import com.evtetec.play.api.database.achievement.model.EarnedAchievement;
import com.evtetec.play.api.database.location.model.Location;

import java.util.Map;

public final class AchievementIssuer<T> implements Consumer<T> {
   final String detail;
   final String label;
   final AchievementSource source;

   public AchievementIssuer(AchievementSource source, String label, String detail) {
      this.source = source;
      this.label = label;
      this.detail = detail;
   }

   // Tracks an "Achievement Issued" event the first time an achievement is earned.
   @Override
   public final void accept(T value) {
      // The value must be a Response2 holding an EarnedAchievement, or the casts throw
      // ClassCastException.
      Response2 response = (Response2)value;
      EarnedAchievement earned = (EarnedAchievement)response.getResultValue();
      if (response.getSuccessFlag() && earned != null) {
         Achievement achievement = earned.getAchievement();
         if (earned.getFirstTimeEarned() && achievement != null) {
            Location location = LocationLookup.findLocation(AchievementSource.resolveGameContext(this.source));
            if (location != null) {
               Location parent = LocationLookup.getParentLocation(location);
               // A location without a parent passes a null id, and a null resort code becomes ""
               // in the attributes.
               String resortCode = AnalyticsUtils.INSTANCE.getResortCode(parent == null ? null : parent.getId());
               Map<String, Object> analytics = AnalyticsUtils.INSTANCE.buildAchievementAnalytics(achievement, "game", resortCode == null ? "" : resortCode, this.label, this.detail);
               AchievementSource.resolveTrackingName(this.source).trackAction("Achievement Issued", analytics, null);
            }
         }
      }

   }
}
