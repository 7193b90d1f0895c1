package descriptors.resolver

class JavaClassResolver(
    val packageFragmentProvider: w8.f_2,
    private val javaResolverCache: u8.g_2
) {

    fun resolveClass(javaClass: A8.g_2): l8.e_2? {
        val fqName = javaClass.d()
        // Classes of this origin kind are only passed to the resolver cache
        if (fqName != null && javaClass.p() == 1) {
            javaResolverCache.e(fqName)
            return null
        }

        // A nested class is resolved through its outer class. A top-level class is resolved
        // through the first package fragment for its name's parent.
        val outerClass = javaClass.q()
        if (outerClass == null) {
            if (fqName == null) return null
            val parentName = fqName.e()
            return packageFragmentProvider.a(parentName).firstOrNull()?.J0(javaClass)
        }

        return resolveClass(outerClass)?.x0()?.e(javaClass.name, s8.d_2.FROM_JAVA_LOADER) as? l8.e_2
    }

}
