/*
 * Pairs a requirements title key with an optional CompositeDisposable as a BaseViewType
 * constructed with 1109, with value equality over both.
 */
package app.challenges.model

import viewtype.BaseViewType
import io.reactivex.disposables.CompositeDisposable
/**
 * disposable is a var, so reassigning it after the instance is placed in a hash-based collection
 * changes its hash and can make it unfindable there.
 */
class GameRequirementsViewType(val titleKey: String,
                               var disposable: CompositeDisposable?)
    : BaseViewType(1109) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GameRequirementsViewType) {
            return false
        }
        if (titleKey != other.titleKey) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = titleKey.hashCode()
        result = 31 * result + (disposable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameRequirementsViewType(titleKey=$titleKey, disposable=$disposable)"
    }
}
