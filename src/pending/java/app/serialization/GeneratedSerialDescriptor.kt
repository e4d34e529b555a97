/*
 * Freezes the elements collected by a SerialDescriptorBuilder into arrays and answers g_2 queries
 * by index or by name. Names, descriptors, annotations and optional flags are parallel, so entry i
 * of each array describes element i. Names map back to indices through elementIndexMap, and
 * unknown names give -3. Equality checks the serial name, type parameters, element count and each
 * element descriptor's b() and c(). The hash uses only the serial name, so descriptors that
 * compare equal always hash alike.
 */
package app.serialization

import w7.b0

internal class GeneratedSerialDescriptor(
    private val serialName: String,
    private val kind: j2.a_2,
    private val elementsCount: Int,
    typeParameters: List<g_2>?,
    builder: SerialDescriptorBuilder
) : g_2, w7.k_2 {
    private val elementNames: Array<String> = builder.elementNames.toTypedArray()

    private val elementNameSet: HashSet<String> =
        builder.elementNames.toHashSet()

    private val elementDescriptors: Array<g_2> = b0.c(builder.elementDescriptors)

    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

    private val elementOptional: BooleanArray =
        builder.elementOptional.toBooleanArray()

    private val typeParameterDescriptors: Array<g_2> = b0.c(typeParameters)

    /**
     * Names added through addElement are unique, so each name maps to exactly one index.
     */
    private val elementIndexMap: Map<String, Int> =
        elementNames.withIndex().map { it.value to it.index }.toMap()

    override fun g(): Boolean = false

    override fun getAnnotations(): List<Annotation> = emptyList()

    override fun isInline(): Boolean = false

    override fun b(): String = serialName

    override fun c(): j2.a_2 = kind

    override fun d(): Int = elementsCount

    override fun f(): Set<String> = elementNameSet

    /**
     * Like i, e and j below, this indexes an array directly, so an index outside 0 until the
     * element count throws ArrayIndexOutOfBoundsException.
     */
    override fun h(i: Int): List<Annotation> =
        elementAnnotations[i]

    override fun i(i: Int): g_2 =
        elementDescriptors[i]

    override fun e(i: Int): String =
        elementNames[i]

    // -3 is returned for a name that is not an element of this descriptor
    override fun a(name: String): Int =
        elementIndexMap[name] ?: -3

    override fun j(i: Int): Boolean =
        elementOptional[i]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.b()) return false
        if (!other.typeParameterDescriptors.contentEquals(typeParameterDescriptors)) return false
        if (elementsCount != other.d()) return false
        // Elements are compared only by their descriptors' b() and c(); element names and
        // annotations do not affect equality.
        for (index in 0 until elementsCount) {
            if (elementDescriptors[index].b() != other.i(index).b())
                return false
            if (elementDescriptors[index].c() != other.i(index).c())
                return false
        }
        return true
    }

    /**
     * The hash is serialName.hashCode(), computed on first use and then reused.
     */
    override fun hashCode(): Int = hashCodeLazy.value

    private val hashCodeLazy = lazy {
        serialName.hashCode()
    }

    override fun toString(): String =
        b0.l(this)
}
