/*
 * Loads an avatar URL with Picasso, fitted and passed through CircleCropTransform, and shows the
 * placeholder while loading and on error. A null or empty URL sets the placeholder directly
 * without a request.
 */
package com.evtetec.wdpro.support.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class AvatarUtil {

    public static void loadAvatar(ImageView imageView, String avatarUrl, int placeholderResource) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(imageView.getContext()).load(avatarUrl).placeholder(placeholderResource).error
                    (placeholderResource).fit().transform(new CircleCropTransform()).into(imageView);
        } else {
            imageView.setImageResource(placeholderResource);
        }
    }
}
