package app.notification2

import about.AboutCard
import app.result.Response2
import app.rx.transform.LocalizationManager
import io.reactivex.Flowable
import remotetext.BindingListener

/*
 * The remote texts ViewBinder.bindRemoteText binds: a plain key, a BindingListener (a key whose
 * placeholders are filled from its parts) or a list of parts shown one after another. A part is
 * localized when it says so, else shown as it is; any failed part fails the whole text.
 */

internal fun LocalizationManager.localizeText(key: String): Flowable<Response2<String>> = loadText(key)

internal fun LocalizationManager.localizeBinding(text: BindingListener): Flowable<Response2<String>> =
    localizePart(AboutCard(text.key, true, ArrayList(text.placeholders)))

internal fun LocalizationManager.localizeList(parts: List<*>): Flowable<Response2<String>> =
    combineParts(parts.map { it as? AboutCard ?: AboutCard(it, false) }) { texts -> texts.joinToString("") }

private fun LocalizationManager.localizePart(part: AboutCard): Flowable<Response2<String>> {
    if (!part.localize) return Flowable.just(Response2(part.value.toString()))
    val text = loadText(part.value.toString())
    val placeholders = part.placeholders ?: return text
    return text.switchMap { response ->
        val format = response.resultValue
        if (!response.successFlag || format == null) {
            Flowable.just(response)
        } else {
            combineParts(placeholders) { values -> format.format(*values.toTypedArray()) }
        }
    }
}

private fun LocalizationManager.combineParts(parts: List<AboutCard>, join: (List<String>) -> String): Flowable<Response2<String>> {
    if (parts.isEmpty()) return Flowable.just(Response2(join(emptyList())))
    return Flowable.combineLatest(parts.map { localizePart(it) }) { results ->
        val responses = results.map { it as Response2<*> }
        val failed = responses.firstOrNull { !it.successFlag || it.resultValue == null }
        if (failed != null) {
            Response2<String>(null, false, failed.errorInformation)
        } else {
            Response2(join(responses.map { it.resultValue as String }))
        }
    }
}
