// Stand-in for Appboy's (Braze's) news-feed update event (no feed server here, so it carries no cards).
package com.appboy.events;

public class FeedUpdatedEvent {
}
