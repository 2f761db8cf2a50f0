package com.intellij.clouds.docker.frontend.split

import com.intellij.docker.registry.shouldEnableSplitDockerRegistryServiceView
import com.intellij.docker.splitApi.FrontendDockerRegistryActionUtils
import com.intellij.docker.splitApi.registry.DockerRegistryActionUtilsInterface
import com.intellij.docker.splitApi.registry.DockerRegistryManagerProxy
import com.intellij.docker.splitApi.registry.FrontendDockerRegistryManager

class FrontendDockerRegistryManagerProxy : DockerRegistryManagerProxy {
  /**
   * Reports enabled exactly when the split registry service view check passes.
   * Unlike the model proxy registry, this depends only on the split registry service view flag,
   * not on where the Docker plugin runs.
   */
  override fun isEnabled(): Boolean =
    shouldEnableSplitDockerRegistryServiceView()

  /**
   * Looked up through getInstance on every access rather than stored in a field, as is the
   * action-utils getter below.
   */
  override val manager: FrontendDockerRegistryManager
    get() = FrontendDockerRegistryManager.getInstance()

  override val registryActionUtils: DockerRegistryActionUtilsInterface
    get() = FrontendDockerRegistryActionUtils.getInstance()
}
