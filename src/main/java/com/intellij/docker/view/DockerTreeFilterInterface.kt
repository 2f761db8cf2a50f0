/*
 * Read and write access to three tree-view switches, for stopped containers, the devcontainers
 * node and untagged images, each hidden when true.
 */
package com.intellij.docker.view

interface DockerTreeFilterInterface {
  fun areStoppedContainersHidden(): Boolean
  fun setStoppedContainersHidden(value: Boolean)
  fun areDevcontainersNodeHidden(): Boolean
  fun setDevcontainersNodeHidden(value: Boolean)
  fun areUntaggedImagesHidden(): Boolean
  fun setUntaggedImagesHidden(value: Boolean)
}
