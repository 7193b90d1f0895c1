/*
 * Declares two images and a label for a trophy notification row, with the PlayNotification item
 * and the NotificationAdapter listener that a concrete binding stores through the two abstract
 * setters.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.notification.PlayNotification;
import notificationlist.NotificationAdapter;

public abstract class TrophyDetailBaseBinding extends ViewDataBinding {

    public final ImageView firstImage;
    public final ImageView secondImage;

    public final TextView labelText;
    /**
     * These are filled through setListener and setItem; this class only holds them for the
     * concrete binding.
     */
    protected NotificationAdapter.Listener listener;
    protected PlayNotification item;

    protected TrophyDetailBaseBinding(Object component, View root, int index, ImageView imageView0, ImageView imageView1, TextView textView0) {
        super(component, root, index);
        this.firstImage = imageView0;
        this.secondImage = imageView1;

        this.labelText = textView0;
    }

    public abstract void setListener(NotificationAdapter.Listener listener);

    public abstract void setItem(PlayNotification item);
}
