package base

/**
 * Implemented by the trophy case's host: reloads the case, as after an achievement was issued.
 */
interface CaseRefreshListener {
    fun refreshCaseFragment()
}
