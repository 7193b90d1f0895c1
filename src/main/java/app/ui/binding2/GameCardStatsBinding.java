/*
 * Binds the stats block of a game card. From the game state it fills the high score, daily high
 * score and last-played rows with values, labels and visibility. From highlighted, subtitle and
 * status it decides what the subtitle view shows. Setters store a variable, set its dirty bit and
 * request a rebind. executeBindings then takes and clears the bits under the lock, derives values
 * only for the branches whose inputs changed, and writes the views through the ViewBinder that the
 * constructor requires.
 */
package app.ui.binding2;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.notification2.ViewBinder;
import remotetext.BindingListener;
import app.challenges.model.GameStateViewType;
import androidx.databinding.adapters.TextViewBindingAdapter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

public class GameCardStatsBinding extends GameCardStatsBindingBase {

    public GameCardStatsBinding(DataBindingComponent bindingComponent, View root) {
        // Ten views are located by binding tag. Slot 0 is the root layout, which keeps no field
        // once its tag is cleared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private GameCardStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
        );
        // Fails at construction without a ViewBinder, because every remote-text call in
        // executeBindings uses it.
        ensureBindingComponentIsNotNull(ViewBinder.class);
        this.dailyHighScoreValueView.setTag(null);
        this.dailyHighScoreContainer.setTag(null);
        this.dailyHighScoreLabel.setTag(null);
        this.highScoreValueView.setTag(null);
        this.highScoreContainer.setTag(null);
        this.highScoreLabel.setTag(null);
        this.lastPlayedContainer.setTag(null);
        this.subtitleView.setTag(null);
        this.lastPlayedLabel.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 appears in every mask tested in executeBindings, so it forces a full refresh.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable local fields, so there is never a field change
        // to report.
        return false;
    }

    @Override
    public void setShowDetails(boolean ShowDetails) {
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            // Subtitle reaches the subtitle view (mask 0x2c) and the last-played container call
            // (mask 0x29).
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public void setHighlighted(boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized (this) {
            // Highlighted switches the subtitle view between the subtitle text (mask 0x2c) and the
            // status binding (mask 0x35).
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        requestRebind();
    }

    @Override
    public void setData(GameStateViewType Data) {
        this.data = Data;
        synchronized (this) {
            // Data feeds all score and last-played writes (mask 0x21). It also reruns the
            // last-played container and subtitle remote-text calls (0x29, 0x35), which take the
            // data's theme.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public void setStatus(BindingListener Status) {
        this.status = Status;
        synchronized (this) {
            // Status is used only by the subtitle remote-text call, under mask 0x35.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. Id 66 unboxes its Boolean, so it needs a non-null value.
        if (40 == variableId) {
            setSubtitle((String) variable);
        } else if (66 == variableId) {
            setHighlighted((Boolean) variable);
        } else if (67 == variableId) {
            setData((GameStateViewType) variable);
        } else if (83 == variableId) {
            setStatus((BindingListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter called during the pass flags the
        // next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, so it keeps one value for the whole pass.
        GameStateViewType data = this.data;
        boolean highlighted = this.highlighted;
        java.lang.String subtitle = this.subtitle;
        BindingListener status = this.status;

        // daily high score is shown only when the score is shown and a daily high score exists
        boolean dailyHighScoreShown = true;
        java.lang.Integer dataDailyHighScore = null;
        boolean dataIsShowScore = false;
        boolean notHighlighted = false;
        int dataIsShowScoreViewVISIBLEViewGONE = 0;
        java.lang.String highScoreTitle = null;
        int dataLastPlayedViewGONEViewVISIBLE = 0;
        java.lang.String dailyHighScoreJavaLangStringValueOfDailyHighScore = null;
        java.lang.String highScoreJavaLangStringValueOfHighScore = null;
        CompositeDisposable dataTheme = null;

        // 0x3d is every tracked bit; if none is set, nothing is derived.
        if ((dirtyFlags & 0x3dL) != 0) {
        if((dirtyFlags & 0x35L) != 0) {
            if(highlighted) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // Scores, the show flag and the last-played date are read only on a data change or a full
        // refresh. With null data they stay null or false, so both score containers and the
        // last-played row end up GONE.
        if ((dirtyFlags & 0x21L) != 0) {
                java.lang.Integer dataHighScore = null;
                Date dataLastPlayed = null;

                if (data != null) {
                    // read data.getDailyHighScore()
                    dataDailyHighScore = data.getDailyHighScore();
                    // read data.getHighScore()
                    dataHighScore = data.getHighScore();
                    // read data.isShowScore()
                    dataIsShowScore = data.getShowScore();
                    // read data.getLastPlayed()
                    dataLastPlayed = data.getLastPlayed();
                }
            // The 0x2000 bit set here, when the score is shown, is tested again further down to
            // decide the daily high score visibility.
            if((dirtyFlags & 0x21L) != 0) {
                if(dataIsShowScore) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }

                // read data.getDailyHighScore() == null
                boolean dataDailyHighScoreJavaLangObjectNull = (dataDailyHighScore) == (null);
                // read data.getDailyHighScore() == null ? 0 : data.getDailyHighScore()
                int dataDailyHighScoreValue = dataDailyHighScoreJavaLangObjectNull ? 0 : dataDailyHighScore.intValue();
                // read data.getHighScore() == null ? 0 : data.getHighScore()
                int dataHighScoreValue = dataHighScore == null ? 0 : dataHighScore.intValue();
                // read data.isShowScore() ? View.VISIBLE : View.GONE
                dataIsShowScoreViewVISIBLEViewGONE = dataIsShowScore ? android.view.View.VISIBLE : android.view.View.GONE;
                // read data.getLastPlayed() == null
                boolean lastPlayedJavaLangObjectNull = (dataLastPlayed) == (null);
            if((dirtyFlags & 0x21L) != 0) {
                if(dataDailyHighScoreJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(lastPlayedJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read data.getDailyHighScore() == null ? "gamecardScoreTitle" : "gamecardTriviaHighScoreTitle"
                highScoreTitle = dataDailyHighScoreJavaLangObjectNull ? "gamecardScoreTitle" : "gamecardTriviaHighScoreTitle";
                // Null scores become 0 before formatting. A missing daily high score yields "0"
                // but its container is hidden, while a missing high score with the score shown
                // displays "0". The high score title key also switches when a daily high score
                // exists.
                dailyHighScoreJavaLangStringValueOfDailyHighScore = String.valueOf(dataDailyHighScoreValue);
                highScoreJavaLangStringValueOfHighScore = String.valueOf(dataHighScoreValue);
                // read data.getLastPlayed() == null ? View.GONE : View.VISIBLE
                dataLastPlayedViewGONEViewVISIBLE = lastPlayedJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
                // dataTheme comes from data.getDisposable() and is read on any change. The
                // subtitle, last-played and label bindings all pass it, not only the data-driven
                // ones.
                if (data != null) {
                    // read data.getTheme()
                    dataTheme = data.getDisposable();
                }
        // notHighlighted is computed only under mask 0x2c, so the subtitle choice below tests the
        // same mask before using it.
        if ((dirtyFlags & 0x2cL) != 0) {

                // read !highlighted
                notHighlighted = !highlighted;
            if((dirtyFlags & 0x2cL) != 0) {
                if(notHighlighted) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        }
        // Trace: data with the score shown and a daily high score of 5 sets 0x2000 with a non-null
        // value, so the flag stays true and the container shows "5". The flag turns false when the
        // score is hidden, the daily value is null, or the data branch did not run. In that last
        // case the visibility is not written below.
        if ((dirtyFlags & 0x2000L) == 0 || dataDailyHighScore == null) {
            dailyHighScoreShown = false;
        }
        // read highlighted ? status : null
        BindingListener highlightedStatusNull = (dirtyFlags & 0x35L) != 0 ? (highlighted ? status : null) : null;
        int dailyHighScoreViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x21L) != 0) {
                // Hiding the score also hides the daily high score, whatever its value.
                if (!dataIsShowScore) {
                    dailyHighScoreShown = false;
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(dailyHighScoreShown) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                dailyHighScoreViewVISIBLEViewGONE = dailyHighScoreShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // read !highlighted ? subtitle : null
        java.lang.String notHighlightedSubtitleNull = null;
        // Uses the subtitle text only when the row is not highlighted. On highlighted rows the
        // view's plain text is set to null here.
        if ((dirtyFlags & 0x2cL) != 0 && notHighlighted) {
            notHighlightedSubtitleNull = subtitle;
        }
        // Every write in this block depends only on data or a full refresh. Each container gets a
        // remote-text call with a title key and the formatted value; each label gets the title key
        // alone.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.dailyHighScoreValueView, dailyHighScoreJavaLangStringValueOfDailyHighScore);
            this.dailyHighScoreContainer.setVisibility(dailyHighScoreViewVISIBLEViewGONE);
            mBindingComponent.getViewBinder().bindRemoteText(this.dailyHighScoreContainer, "gamecardDailyScoreTitle", null, null, null, null, null, false, dailyHighScoreJavaLangStringValueOfDailyHighScore, dataTheme, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.dailyHighScoreLabel, null, "gamecardDailyScoreTitle", null, null, null, null, false, null, dataTheme, false);
            TextViewBindingAdapter.setText(this.highScoreValueView, highScoreJavaLangStringValueOfHighScore);
            this.highScoreContainer.setVisibility(dataIsShowScoreViewVISIBLEViewGONE);
            // Container and label share the title key chosen above, so they switch together when a
            // daily high score appears or disappears.
            mBindingComponent.getViewBinder().bindRemoteText(this.highScoreContainer, highScoreTitle, null, null, null, null, null, false, highScoreJavaLangStringValueOfHighScore, dataTheme, false);
            mBindingComponent.getViewBinder().bindRemoteText(this.highScoreLabel, null, highScoreTitle, null, null, null, null, false, null, dataTheme, false);
            this.lastPlayedContainer.setVisibility(dataLastPlayedViewGONEViewVISIBLE);
            mBindingComponent.getViewBinder().bindRemoteText(this.lastPlayedLabel, null, "gamecardLastPlayedTitle", null, null, null, null, false, null, dataTheme, false);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Runs on a data or subtitle change or a full refresh. The last-played container's
            // remote text takes the subtitle as its value argument.
            mBindingComponent.getViewBinder().bindRemoteText(this.lastPlayedContainer, "gamecardLastPlayedTitle", null, null, null, null, null, false, subtitle, dataTheme, false);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // When this block and the status block below both run, this plain text is written
            // first and the remote-text call writes the same view after it.
            this.subtitleView.setText(notHighlightedSubtitleNull);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // highlightedStatusNull is the status when highlighted and null otherwise, computed
            // only under mask 0x35. An unhighlighted row or a null status passes null here.
            mBindingComponent.getViewBinder().bindRemoteText(this.subtitleView, null, highlightedStatusNull, null, null, null, null, false, null, dataTheme, false);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 2 (0x4L): highlighted
        flag 3 (0x8L): subtitle
        flag 4 (0x10L): status
        flag 5 (0x20L): null
    flag mapping end*/
}
