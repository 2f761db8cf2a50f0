/*
 * True only when the system property docker.split.registry.service.view equals "true", ignoring
 * case.
 */
package com.intellij.docker.registry

fun shouldEnableSplitDockerRegistryServiceView(): Boolean = java.lang.Boolean.getBoolean("docker.split.registry.service.view")
