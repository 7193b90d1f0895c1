/*
 * Declares the type queries a type checker needs over KotlinType, flexible types, type arguments
 * and type constructors, and extends TypeSystemCommonBackendContext. Implementers supply primitive
 * queries such as asFlexibleType, asSimpleType, lowerBound, upperBound and typeConstructor. The
 * default methods combine them to resolve a type to a single InlineClassDescriptor, trying the
 * flexible case first and otherwise the simple case. The argument-list helpers dispatch on the
 * concrete list kind.
 */
package app.types

interface TypeSystemContext : TypeSystemCommonBackendContext {

    fun asFlexibleType(type: KotlinType): FlexibleType?

    fun asSimpleType(type: KotlinType): InlineClassDescriptor?

    fun areEqualTypeConstructors(first: TypeConstructor, second: TypeConstructor): Boolean

    fun argumentsCount(type: KotlinType): Int

    fun constructorOf(type: KotlinType): TypeConstructor

    fun getArgument(type: KotlinType, index: Int): TypeArgument

    fun getSupertypes(type: InlineClassDescriptor): Supertypes

    fun getType(typeArgument: TypeArgument): KotlinType

    fun getVariance(typeArgument: TypeArgument): TypeVariance

    /**
     * Accepts only InlineClassDescriptor or TypeArgumentList markers. Any other marker makes
     * error() throw IllegalStateException.
     */
    fun getArgumentsCount(receiver: TypeArgumentListMarker): Int =
        when (receiver) {
            is InlineClassDescriptor -> argumentsCount(receiver)
            is TypeArgumentList -> receiver.size
            else -> error("unknown type argument list type: $receiver, ${receiver::class}")
        }

    /**
     * For a TypeArgumentList, the index must lie within 0 until its size, as with any list access.
     */
    fun getArgumentFromList(receiver: TypeArgumentListMarker, index: Int): TypeArgument =
        when (receiver) {
            is InlineClassDescriptor -> getArgument(receiver, index)
            is TypeArgumentList -> receiver[index]
            else -> error("unknown type argument list type: $receiver, ${receiver::class}")
        }

    /**
     * A type for which asSimpleType returns null is resolved through upperBoundIfFlexible before
     * its constructor is taken.
     */
    fun getTypeConstructorOf(type: KotlinType): TypeConstructor =
        typeConstructor(asSimpleType(type) ?: upperBoundIfFlexible(type))

    fun isClassType(type: InlineClassDescriptor): Boolean

    fun isDenotable(type: InlineClassDescriptor): Boolean

    fun isMarkedNullable(type: KotlinType): Boolean

    fun isNothing(type: KotlinType): Boolean

    fun isSimpleTypeInstance(type: KotlinType): Boolean =
        type is InlineClassDescriptor && isDenotable(type)

    fun isStarProjection(typeArgument: TypeArgument): Boolean

    fun lowerBound(type: FlexibleType): InlineClassDescriptor


    /**
     * If asFlexibleType and asSimpleType both return null, the !! throws NullPointerException.
     * Callers must therefore pass a type that one of them accepts.
     */
    fun lowerBoundOrSimple(type: KotlinType): InlineClassDescriptor =
        when (val flexibleType = asFlexibleType(type)) {
            null -> asSimpleType(type)
            else -> lowerBound(flexibleType)
        }!!

    fun typeConstructor(type: InlineClassDescriptor): TypeConstructor

    fun upperBound(type: FlexibleType): InlineClassDescriptor

    fun upperBoundIfFlexible(type: KotlinType): InlineClassDescriptor

    /**
     * Resolves the same way as lowerBoundOrSimple, but takes the upper bound of a flexible type,
     * with the same !! precondition.
     */
    fun upperBoundOrSimpleType(type: KotlinType): InlineClassDescriptor =
        when (val flexibleType = asFlexibleType(type)) {
            null -> asSimpleType(type)
            else -> upperBound(flexibleType)
        }!!

    fun withNullability(type: InlineClassDescriptor, nullable: Boolean): InlineClassDescriptor
}
