package app.result

/**
 * Records where an Rx chain was built: created with the chain, its stack trace travels with a
 * later error, paired with it in a CompositeException.
 */
open class Breadcrumb : Throwable() {
    /**
     * A breadcrumb for chains that combine several sources.
     */
    class ComplexBreadcrumb : Breadcrumb()
}

typealias BreadcrumbException = Breadcrumb
