package com.evtetec.wdpro.commons.managers;

import androidx.lifecycle.LiveData;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.evtetec.wdpro.commons.R;

import java.util.Locale;

/**
 * Class handling locale override at app startup. Override is set from string resource values. Provides LiveData
 * with Locale value that listeners can listen to
 */
public class StaticLocaleManager {

    /**
     * locale() returns this one shared instance, so every observer sees the same updates.
     */
    public static MutableLiveData<Locale> localeListener = new MutableLiveData<>();

    /**
     * LiveData with Locale value that listeners can listen to
     *
     * @return LiveData for listener to observe on
     */
    public static LiveData<Locale> locale() {
        return localeListener;
    }

    /**
     * The caller must use the returned context: the override is applied to it, not to the passed
     * one.
     */
    public static Context overrideLocale(Context context) {
        Locale locale = new Locale(context.getString(R.string.environment_locale_language), context.getString(R.string.environment_locale_country));
        boolean needToSendLocaleEvent = false;
        if (!locale.equals(Locale.getDefault())) {
            Locale.setDefault(locale);
            needToSendLocaleEvent = true;
        }

        Configuration configuration = context.getResources().getConfiguration();
        if (!locale.equals(configuration.locale)) {
            // Edits a copy, so the configuration held by the passed context's resources is left as
            // it was.
            configuration = new Configuration(configuration);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Below API 17 the copy keeps its old locale and this branch sends no event.
                configuration.setLocale(locale);
                needToSendLocaleEvent = true;
            }
            context = context.createConfigurationContext(configuration);
        }

        // Fires at most once per call, even when both the default and the configuration changed.
        if (needToSendLocaleEvent) {
            localeListener.setValue(locale);
        }

        return context;
    }
}
