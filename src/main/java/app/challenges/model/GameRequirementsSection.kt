package app.challenges.model

/**
 * The ride requirements section of a game card: whether sign-in is on (it picks the section's
 * description), whether its second part shows, and the requirement rows listed there.
 */
class GameRequirementsSection(
    val isAuthEnabled: Boolean,
    val isContainerVisible: Boolean,
    val viewType: GameRequirementsViewType?
)
