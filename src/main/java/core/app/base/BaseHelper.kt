package core.app.base

/**
 * The contract shared by the app's helpers. No member of it is called in the tree.
 */
interface BaseHelper
