/*
 * Checks the two frontend proxies: which system property enables each, one runtimes manager per
 * open project, the registry services they hand out, and that tree-filter writes show up in later
 * reads. System properties, open projects and app services are process-wide, so all tests share
 * them.
 */
package com.intellij.clouds.docker.frontend.split

import com.intellij.docker.splitApi.FrontendDockerRegistryActionUtils
import com.intellij.docker.splitApi.registry.FrontendDockerRegistryManager
import com.intellij.openapi.project.openProject
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.projectId
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.*
import org.junit.Test

class FrontendDockerSplitTest {
  private fun enabledWith(flag: String?): List<Boolean> {
    // Without clearing, a flag set for an earlier case would stay true and enable a proxy in the
    // next case.
    listOf("docker.frontend.ide", "docker.split.service.view", "docker.split.registry.service.view").forEach { System.clearProperty(it) }
    flag?.let { System.setProperty(it, "true") }
    return listOf(FrontendDockerModelProxyRegistry().isEnabled(), FrontendDockerRegistryManagerProxy().isEnabled())
  }

  @Test
  fun enabledFollowsEachProxysFlags() {
    // The model proxy follows either the frontend flag or the split-view flag, and the registry
    // proxy follows only its own flag.
    assertEquals(listOf(true, false), enabledWith("docker.frontend.ide"))
    assertEquals(listOf(true, false), enabledWith("docker.split.service.view"))
    assertEquals(listOf(false, true), enabledWith("docker.split.registry.service.view"))
    assertEquals(listOf(false, false), enabledWith(null))
  }

  @Test
  fun runtimesManagerIsOnePerOpenProject() {
    val registry = FrontendDockerModelProxyRegistry()
    val first = openProject("first").projectId()
    assertSame(registry.getRuntimesManager(first), registry.getRuntimesManager(first))
    assertNotSame(registry.getRuntimesManager(first), registry.getRuntimesManager(openProject("second").projectId()))
    assertNull(registry.getRuntimesManager(ProjectId("not open")))
  }

  @Test
  fun registryProxyHandsOutTheRegistryServices() {
    val proxy = FrontendDockerRegistryManagerProxy()
    assertSame(FrontendDockerRegistryManager.getInstance(), proxy.manager)
    assertSame(FrontendDockerRegistryActionUtils.getInstance(), proxy.registryActionUtils)
  }

  @Test
  fun treeFilterMirrorsTheBackendState() {
    val filter = FrontendDockerModelProxyRegistry().getTreeFilter()
    filter.setStoppedContainersHidden(true)
    filter.setUntaggedImagesHidden(true)
    // Reads may lag behind the writes, so this polls every 10 ms. If both switches are not true
    // within 5 seconds, withTimeout throws and the test fails.
    runBlocking { withTimeout(5_000) { while (!filter.areStoppedContainersHidden() || !filter.areUntaggedImagesHidden()) delay(10) } }
    assertFalse(filter.areDevcontainersNodeHidden())
  }
}
