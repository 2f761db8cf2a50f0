/*
 * Declares what a Docker registry proxy exposes (an enabled switch, the registry manager and the
 * action utilities) and the app-wide manager service, created once on the first getInstance call.
 */
package com.intellij.docker.splitApi.registry

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

interface DockerRegistryManagerProxy {
  fun isEnabled(): Boolean
  val manager: FrontendDockerRegistryManager
  val registryActionUtils: DockerRegistryActionUtilsInterface
}

interface DockerRegistryActionUtilsInterface

@Service(Service.Level.APP)
class FrontendDockerRegistryManager {
  companion object {
    fun getInstance(): FrontendDockerRegistryManager = service()
  }
}
