/*
 * Expands an inline class type to the type beneath it through InlineTypeContext. It follows chains
 * of nested inline types and carries the outer nullability inward. A cyclic chain gives null.
 */
package app.types.inline

import app.types.InlineClassDescriptor
import app.types.KotlinType
import app.types.TypeConstructor

fun expandUnderlyingType(context: InlineTypeContext, inlineClassType: KotlinType): KotlinType? {
    // Each call starts a fresh visited set, which the whole recursion shares.
    return expandUnderlyingTypeRecursive(context, inlineClassType, HashSet())
}

private fun expandUnderlyingTypeRecursive(context: InlineTypeContext, type: KotlinType, visited: HashSet<TypeConstructor>): KotlinType? {
    val typeConstructor = context.getTypeConstructor(type)
    // A constructor seen before means the chain is cyclic.
    if (!visited.add(typeConstructor)) {
        return null
    }
    val classifier = context.getClassifier(typeConstructor)
    // Recurses on the class's declared underlying type. A nullable outer type makes a non-nullable
    // result nullable.
    if (classifier != null) {
        val underlyingType = context.getUnderlyingTypeOfClass(classifier)
        val expandedType = expandUnderlyingTypeRecursive(context, underlyingType, visited) ?: return null
        if (!context.isNullableType(expandedType) && context.isMarkedNullable(type)) {
            return context.makeNullable(expandedType)
        }
        return expandedType
    } else {
        // A non-inline type ends the recursion and is returned as it is.
        if (!context.isInlineClass(typeConstructor)) return type
        val substituted = context.getSubstitutedUnderlyingType(type) ?: return null
        val expandedType = expandUnderlyingTypeRecursive(context, substituted, visited)
        if (expandedType == null) return null
        if (context.isNullableType(type)) {
            // An expansion that is already nullable, or a descriptor with a nullable underlying
            // type, keeps the original inline type.
            if (context.isNullableType(expandedType) || (expandedType is InlineClassDescriptor && context.hasNullableUnderlying(expandedType))) {
                return type
            }
            return context.makeNullable(expandedType)
        }
        return expandedType
    }
}
