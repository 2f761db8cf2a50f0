/*
 * Declares what a Docker frontend proxy provides (an enabled switch, a tree filter and per-project
 * runtimes managers) and the light services behind it. Runtimes managers are one per project,
 * while the action utils and filter RPC are one per application. DockerTreeFilterRpc keeps the
 * three tree-filter switches in one state flow, so its collectors always see the latest whole
 * snapshot.
 */
package com.intellij.docker.splitApi

import com.intellij.docker.splitApi.registry.DockerRegistryActionUtilsInterface
import com.intellij.docker.view.DockerTreeFilterInterface
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.project.ProjectId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * True only when the system property docker.frontend.ide equals "true", ignoring case, and false
 * when it is unset.
 */
fun isDockerPluginInFrontendIde(): Boolean = java.lang.Boolean.getBoolean("docker.frontend.ide")

interface DockerModelProxyRegistry {
  fun isEnabled(): Boolean
  fun getTreeFilter(): DockerTreeFilterInterface
  fun getRuntimesManager(projectId: ProjectId): DockerServerRuntimesManagerInterface?
}

interface DockerServerRuntimesManagerInterface

@Service(Service.Level.PROJECT)
class FrontendDockerServerRuntimesManager : DockerServerRuntimesManagerInterface {
  companion object {
    fun getInstance(project: Project): FrontendDockerServerRuntimesManager = project.service()
  }
}

@Service(Service.Level.APP)
class FrontendDockerRegistryActionUtils : DockerRegistryActionUtilsInterface {
  companion object {
    fun getInstance(): FrontendDockerRegistryActionUtils = service()
  }
}

data class DockerTreeFilterState(
  val stoppedContainersHidden: Boolean,
  val devcontainersNodeHidden: Boolean,
  val untaggedImagesHidden: Boolean,
)

@Service(Service.Level.APP)
class DockerTreeFilterRpc {
  companion object {
    fun getInstance(): DockerTreeFilterRpc = service()
  }

  /**
   * Starts with nothing hidden. StateFlow skips values equal to the current one, so setting a
   * switch to the value it already has notifies no collector.
   */
  private val state = MutableStateFlow(DockerTreeFilterState(false, false, false))

  fun getTreeFilterState(): Flow<DockerTreeFilterState> = state

  /**
   * update retries its copy if the state changed meanwhile, so parallel setters of different
   * fields never lose each other's write.
   */
  suspend fun setStoppedContainersHidden(value: Boolean) = state.update { it.copy(stoppedContainersHidden = value) }
  suspend fun setDevcontainersNodeHidden(value: Boolean) = state.update { it.copy(devcontainersNodeHidden = value) }
  suspend fun setUntaggedImagesHidden(value: Boolean) = state.update { it.copy(untaggedImagesHidden = value) }
}
