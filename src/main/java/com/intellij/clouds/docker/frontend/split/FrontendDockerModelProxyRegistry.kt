/*
 * Supplies the frontend's Docker model proxy. It reports itself enabled when the Docker plugin
 * runs in a frontend IDE or the split Docker service view is switched on. It hands out the shared
 * frontend tree filter, and it resolves a runtimes manager for each project id.
 */
package com.intellij.clouds.docker.frontend.split

import com.intellij.docker.shouldEnableSplitDockerServiceView
import com.intellij.docker.splitApi.DockerModelProxyRegistry
import com.intellij.docker.splitApi.DockerServerRuntimesManagerInterface
import com.intellij.docker.splitApi.FrontendDockerServerRuntimesManager
import com.intellij.docker.splitApi.isDockerPluginInFrontendIde
import com.intellij.docker.view.DockerTreeFilterInterface
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.findProjectOrNull

internal class FrontendDockerModelProxyRegistry : DockerModelProxyRegistry {

  override fun isEnabled(): Boolean = isDockerPluginInFrontendIde() || shouldEnableSplitDockerServiceView()

  override fun getTreeFilter(): DockerTreeFilterInterface = FrontendDockerTreeFilter.getInstance()

  override fun getRuntimesManager(projectId: ProjectId): DockerServerRuntimesManagerInterface? {
    // An id with no matching open project yields null rather than a manager, so callers must
    // handle null.
    val project = projectId.findProjectOrNull() ?: return null
    return FrontendDockerServerRuntimesManager.getInstance(project)
  }
}
