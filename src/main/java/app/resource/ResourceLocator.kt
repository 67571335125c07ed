package app.resource

import common.context.DokiContextHolder

/**
 * Names of the bundled beauty resources (the zip in assets/internal and the folder it unpacks to).
 */
class ResourceLocator private constructor() {
    val INTERNAL_RES_CMP_ZIP = "Internal.Resource.zip"
    val INTERNAL_RES_DIRECTORY = "Internal.Resource"

    companion object {
        private var locator: ResourceLocator? = null

        @JvmStatic
        val instance: ResourceLocator
            get() = locator ?: ResourceLocator().also { locator = it }

        @JvmStatic
        fun prepare() {
            instance
        }

        /** Unpacks the bundled resources unless the unpacked folder is up to date. */
        @JvmStatic
        fun ensureLoaded() {
            ResourceUnpacker.unpackResources(DokiContextHolder.getAppContext())
        }
    }
}
