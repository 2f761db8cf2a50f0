// Stand-in for the IDE host: creates both proxies as the IDE does, opens a project and prints what
// their jobs answer. The filters named as arguments (stopped, devcontainers, untagged) are hidden.
package com.intellij.platform.host

import com.intellij.clouds.docker.frontend.split.FrontendDockerModelProxyRegistry
import com.intellij.clouds.docker.frontend.split.FrontendDockerRegistryManagerProxy
import com.intellij.openapi.project.openProject
import com.intellij.platform.project.projectId
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

fun main(args: Array<String>) {
  val registry = FrontendDockerModelProxyRegistry()
  val proxy = FrontendDockerRegistryManagerProxy()
  println("model proxy registry enabled: ${registry.isEnabled()}, runtimes manager: ${registry.getRuntimesManager(openProject("demo").projectId())}")
  println("registry manager proxy enabled: ${proxy.isEnabled()}, manager: ${proxy.manager}, action utils: ${proxy.registryActionUtils}")
  val filter = registry.getTreeFilter()
  filter.setStoppedContainersHidden("stopped" in args)
  filter.setDevcontainersNodeHidden("devcontainers" in args)
  filter.setUntaggedImagesHidden("untagged" in args)
  val names = listOf("stopped", "devcontainers", "untagged")
  val hidden = { listOf(filter.areStoppedContainersHidden(), filter.areDevcontainersNodeHidden(), filter.areUntaggedImagesHidden()) }
  runBlocking { withTimeoutOrNull(5_000) { while (hidden() != names.map { it in args }) delay(10) } }
  println("hidden: " + names.zip(hidden()).joinToString { (name, value) -> "$name=$value" })
}
