package com.evtetec.wdpro.ref_unify_messaging;

import com.evtetec.wdpro.midichlorian.CacheContextModifier;
import com.evtetec.wdpro.midichlorian.annotations.CacheEvict;
import com.evtetec.wdpro.midichlorian.annotations.Cacheable;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

import java.util.Collection;

public interface RefUnifyMessaging extends CacheContextModifier<RefUnifyMessaging> {
    /**
     * Finds all message lists for a given user and client
     * @param swid of a user
     * @param clientId of a client
     * @return Collection of SubscriptionList
     */
    @Cacheable(blockingRefresh = true)
    Collection<SubscriptionList> fetchAllListDataByTag(String swid, String clientId, boolean includeArchived) throws Exception;

    /**
     * Finds all message lists data for a given user and client
     * @param swid of a user
     * @param listId url of the list
     * @return SubscriptionList
     */
    @Cacheable(blockingRefresh = true)
    SubscriptionList fetchListData(String swid, String listId) throws Exception;

    /**
     * Enable a user for a list
     * @param recipient swid of a recipient
     * @param tagName The name of a tag
     * @param listId The "listId" field of a list
     */
    @CacheEvict
    void enableList(String recipient, String tagName, String listId) throws Exception;

    /**
     * Disable a user for a list
     * @param recipient swid of a recipient
     * @param listId The "listId" field of a list
     */
    @CacheEvict
    void disableList(String recipient, String listId) throws Exception;

    /**
     * Adds a user to recipient list with given listId.
     * @param swid of a recipient
     * @param listId the id of the list this user should be added to.
     * */
    @CacheEvict
    void subscribeToAllRecipientLists(String swid, String listId);

    /**
     * Adds a user to a recipient list with given tagName.
     * @param swid of a recipient
     * @param tagName the tag of a list this user should be added to.
     * */
    @CacheEvict
    void subscribeToAllRecipientLists(String swid, String apiVersion, String tagName);

    /**
     * Adds a recipient list with given tagName and listId.
     * @param tagName a tag to associate with the list.
     * @param listId the id of the list to be created.
     * */
    @CacheEvict
    void subscribeToSwidRecipientLists(String tagName, String listId);

    /**
     * Adds a recipient list with given listId.
     * @param listId a tag to associate with the list.
     * */
    @CacheEvict
    void subscribeToSwidRecipientLists(String listId);

    /**
     * Removes recipients for given swid.
     * @param swid swid of the recipient to be removed.
     * */
    @CacheEvict
    void unsubscribeSwid(String swid);
}
