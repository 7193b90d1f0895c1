package com.evtetec.messaging.mobile.android.lib.config;

import com.evtetec.messaging.mobile.android.lib.manager.AutoGuestIdProvider;
import com.evtetec.messaging.mobile.android.lib.manager.GuestManager;
import com.evtetec.messaging.mobile.android.lib.manager.InboxManager;
import com.evtetec.messaging.mobile.android.lib.manager.ListManager;
import com.evtetec.messaging.mobile.android.lib.manager.UmGuestManager;
import com.evtetec.messaging.mobile.android.lib.manager.UmInboxManager;
import com.evtetec.messaging.mobile.android.lib.manager.UmListManager;
import com.evtetec.messaging.mobile.android.lib.service.DeviceService;
import com.evtetec.messaging.mobile.android.lib.service.GuestService;
import com.evtetec.messaging.mobile.android.lib.service.GuestSessionService;
import com.evtetec.messaging.mobile.android.lib.service.InboxService;
import com.evtetec.messaging.mobile.android.lib.service.ListService;
import com.evtetec.messaging.mobile.android.lib.service.ProfileService;
import com.evtetec.messaging.mobile.android.lib.service.TaskExecutor;
import com.evtetec.messaging.mobile.android.lib.service.TaskPreExecutor;
import com.evtetec.messaging.mobile.android.lib.service.VersionService;
import com.evtetec.messaging.mobile.android.lib.util.DefaultProfileSelector;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;
import com.evtetec.messaging.mobile.android.lib.webService.TokenProvider;
import com.evtetec.messaging.mobile.android.lib.webService.WebServiceFactory;
import com.evtetec.messaging.mobile.android.lib.webService.authz.AuthZTokenProvider;
import com.evtetec.messaging.mobile.android.lib.webService.authz.AuthZWebServiceFactory;
import com.evtetec.messaging.mobile.android.lib.webService.authz.CurrentTokenHolder;
import com.evtetec.messaging.mobile.android.lib.webService.session.SessionHolder;

/**
 * The library's object graph, built once on first use from the settings of the application
 * context in UmContextHolder. All managers share one session and one task queue.
 */
public class BeansContainer {

    public static BeansContainer instance;

    public final SettingsProvider settingsProvider;
    public final TokenProvider tokenProvider;
    public final GuestManager guestManager;
    public final InboxManager inboxManager;
    public final ListManager listManager;

    public static synchronized BeansContainer getInstance() {
        if (instance == null) {
            instance = new BeansContainer();
        }
        return instance;
    }

    public static void ensureInitialized() {
        getInstance();
    }

    public BeansContainer() {
        ContextProvider contextProvider = new ContextProvider();
        settingsProvider = new SettingsProvider(contextProvider);
        UmLog.logLevel = settingsProvider.getLogLevel();
        tokenProvider = new AuthZTokenProvider(new AuthZWebServiceFactory(settingsProvider), new CurrentTokenHolder());
        WebServiceFactory webServiceFactory = new WebServiceFactory(settingsProvider);
        SessionHolder sessionHolder = new SessionHolder();
        DeviceService deviceService = new DeviceService(contextProvider, new VersionService(contextProvider));
        GuestService guestService = new GuestService(webServiceFactory, new ProfileService(webServiceFactory, sessionHolder),
                new DeviceIdProvider(contextProvider), deviceService, settingsProvider, sessionHolder);
        GuestSessionService guestSessionService = new GuestSessionService(guestService,
                new AutoGuestIdProvider(contextProvider), sessionHolder);
        TaskPreExecutor taskPreExecutor = new TaskPreExecutor(new TaskExecutor(), guestSessionService);
        guestManager = new GuestManager(taskPreExecutor, guestService, guestSessionService,
                new DefaultProfileSelector(settingsProvider));
        inboxManager = new InboxManager(taskPreExecutor, new InboxService(webServiceFactory, sessionHolder, settingsProvider));
        listManager = new ListManager(taskPreExecutor, new ListService(webServiceFactory, settingsProvider));
    }

    public SettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public TokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public UmGuestManager getGuestManager() {
        return guestManager;
    }

    public UmInboxManager getInboxManager() {
        return inboxManager;
    }

    public UmListManager getListManager() {
        return listManager;
    }
}
