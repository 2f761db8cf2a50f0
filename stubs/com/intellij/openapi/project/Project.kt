// Stand-in for the IDE's projects: a project holds its own services; the open ones are kept by name.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager
import java.util.concurrent.ConcurrentHashMap

class Project(val name: String) : ComponentManager()

val openProjects = ConcurrentHashMap<String, Project>()

fun openProject(name: String): Project = openProjects.getOrPut(name) { Project(name) }
