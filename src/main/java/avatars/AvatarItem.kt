package avatars

import androidx.databinding.BaseObservable
import com.evtetec.play.api.database.playfile.model.Avatar

/**
 * One avatar of the avatar picker and whether it is the selected one; a change of selection
 * restyles its bound row.
 */
class AvatarItem(val avatar: Avatar?) : BaseObservable() {
    var isSelected: Boolean = false
        set(value) {
            field = value
            // BR id of selected
            notifyPropertyChanged(105)
        }
}
