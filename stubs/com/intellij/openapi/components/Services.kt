// Stand-in for the IDE platform's light services: each is created once, on first use, and its
// constructor gets what it asks for (a CoroutineScope, or the project that holds it).
package com.intellij.openapi.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

annotation class Service(vararg val value: Level) {
  enum class Level { APP, PROJECT }
}

open class ComponentManager {
  private val services = HashMap<Class<*>, Any>()

  fun <T : Any> getService(type: Class<T>): T = type.cast(synchronized(services) {
    services.getOrPut(type) {
      val constructor = type.declaredConstructors.single()
      constructor.newInstance(*constructor.parameterTypes.map {
        // This scope is never cancelled, unlike the platform's service scope, which is cancelled
        // when the service's owner is disposed.
        if (it == CoroutineScope::class.java) CoroutineScope(SupervisorJob()) else this
      }.toTypedArray())
    }
  })
}

@PublishedApi
internal val application = ComponentManager()

inline fun <reified T : Any> service(): T = application.getService(T::class.java)

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)
