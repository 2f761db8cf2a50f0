/*
 * Keeps a frontend copy of the Docker tree filter flags and sends changes to the backend over RPC.
 * Getters read the latest mirrored state, so all three flags read false until the backend's first
 * state arrives. Setters start a coroutine and return at once, so a getter called right after a
 * setter can still see the old value until the backend stream reports the change.
 */
package com.intellij.clouds.docker.frontend.split

import com.intellij.docker.splitApi.DockerTreeFilterRpc
import com.intellij.docker.splitApi.DockerTreeFilterState
import com.intellij.docker.view.DockerTreeFilterInterface
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Application-level service, so every project shares one filter instance.
 */
@Service(Service.Level.APP)
class FrontendDockerTreeFilter(
  private val coroutineScope: CoroutineScope
) : DockerTreeFilterInterface {

  companion object {
    fun getInstance(): DockerTreeFilterInterface = service<FrontendDockerTreeFilter>()
  }

  // Mirrors the backend filter state; writes go to the backend over RPC.
  private val mirroredFilterState: StateFlow<DockerTreeFilterState> = channelFlow {
    // SharingStarted.Eagerly starts this collection when the service is built, not on the first
    // read.
    DockerTreeFilterRpc.getInstance().getTreeFilterState().collect { send(it) }
  }.stateIn(coroutineScope, SharingStarted.Eagerly, DockerTreeFilterState(false, false, false))

  override fun areStoppedContainersHidden(): Boolean = mirroredFilterState.value.stoppedContainersHidden

  override fun setStoppedContainersHidden(value: Boolean) {
    // The RPC runs in the service scope, so cancelling that scope drops a pending write.
    coroutineScope.launch {
      DockerTreeFilterRpc.getInstance().setStoppedContainersHidden(value)
    }
  }

  override fun areDevcontainersNodeHidden(): Boolean = mirroredFilterState.value.devcontainersNodeHidden

  override fun setDevcontainersNodeHidden(value: Boolean) {
    coroutineScope.launch {
      DockerTreeFilterRpc.getInstance().setDevcontainersNodeHidden(value)
    }
  }

  override fun areUntaggedImagesHidden(): Boolean = mirroredFilterState.value.untaggedImagesHidden

  override fun setUntaggedImagesHidden(value: Boolean) {
    coroutineScope.launch {
      DockerTreeFilterRpc.getInstance().setUntaggedImagesHidden(value)
    }
  }
}
