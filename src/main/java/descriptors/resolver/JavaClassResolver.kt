/*
 * Finds the ClassDescriptor for a Java class model. Source-origin classes come from the resolver
 * cache. Top-level classes are looked up in the package fragments of their parent name. Nested
 * classes are found by resolving the outer class recursively and then searching its inner classes
 * by simple name.
 */
package descriptors.resolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class JavaClassResolver(
    val packageFragmentProvider: LazyJavaPackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // Classes of this origin kind are resolved through the resolver cache
        if (fqName != null && javaClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }

        val outerClass = javaClass.outerClass
        if (outerClass == null) {
            // A top-level class without a qualified name cannot be resolved.
            if (fqName == null) return null
            val parentName = fqName.parent()
            // Only the first package fragment for the name is searched.
            return packageFragmentProvider.getPackageFragments(parentName).firstOrNull()?.`findClassifierByJavaClass$descriptors_jvm`(javaClass)
        }

        // Yields null when any outer class fails to resolve, or when the classifier found is not a
        // ClassDescriptor.
        return resolveClass(outerClass)?.unsubstitutedInnerClassesScope?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
    }

}
