package com.evtetec.wdpro.ref_unify_messaging;

/**
 * This interface has to be implemented by the Application and provide
 * {@link RefUnifyMessagingComponent}.
 *
 */
public interface RefUnifyMessagingComponentProvider {

    /**
     * GcmIntentService reaches this by casting the application context.
     */
    RefUnifyMessagingComponent getRefUnifyMessagingComponent();
}
