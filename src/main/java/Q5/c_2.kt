package Q5

import javax.inject.Provider

/** A provider of one of the components' objects. */
interface c_2 : Provider<Any>
