package com.intellij.clouds.docker.frontend.split

import com.intellij.docker.registry.shouldEnableSplitDockerRegistryServiceView
import com.intellij.docker.splitApi.FrontendDockerRegistryActionUtils
import com.intellij.docker.splitApi.registry.DockerRegistryActionUtilsInterface
import com.intellij.docker.splitApi.registry.DockerRegistryManagerProxy
import com.intellij.docker.splitApi.registry.FrontendDockerRegistryManager

class FrontendDockerRegistryManagerProxy : DockerRegistryManagerProxy {
  /**
   * Unlike the model proxy registry, this depends only on the split registry service view flag,
   * not on where the Docker plugin runs.
   */
  override fun isEnabled(): Boolean =
    shouldEnableSplitDockerRegistryServiceView()

  override fun getManager(): FrontendDockerRegistryManager = FrontendDockerRegistryManager.getInstance()

  override fun getRegistryActionUtils(): DockerRegistryActionUtilsInterface =
    FrontendDockerRegistryActionUtils.getInstance()
}
