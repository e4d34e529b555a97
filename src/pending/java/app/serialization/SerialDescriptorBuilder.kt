/*
 * Collects a descriptor's elements in insertion order into four parallel lists, which
 * GeneratedSerialDescriptor reads by index. addElement rejects a repeated name before touching any
 * list, so all four lists keep the same length.
 */
package app.serialization

public class SerialDescriptorBuilder(private val serialName: String) {

    internal val elementNames = ArrayList<String>()

    private val elementNameSet = HashSet<String>()

    internal val elementDescriptors = ArrayList<g_2>()

    internal val elementAnnotations = ArrayList<List<Annotation>>()

    internal val elementOptional = ArrayList<Boolean>()

    public fun addElement(name: String, descriptor: g_2) {
        // add returns false for a name already present; require then throws
        // IllegalArgumentException naming the element and serialName.
        val inserted = elementNameSet.add(name)
        require(inserted) { "Element with name '$name' is already registered in $serialName" }
        elementNames += name
        elementDescriptors += descriptor
        // Each element starts with no annotations and is not optional; addElement offers no way to
        // change either.
        elementAnnotations += emptyList()
        elementOptional += false
    }
}
