/*
 * An editable CreationExtras that starts with a copy of another instance's entries and is empty by
 * default. set adds a value for a key or replaces the existing one.
 */
package app.viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        extrasMap.putAll(initialExtras.extrasMap)
    }

    override operator fun <T> get(key: CreationExtras.Key<T>): T? = extrasMap[key] as T?

    operator fun <T> set(key: CreationExtras.Key<T>, t: T) {
        extrasMap[key] = t
    }

}
