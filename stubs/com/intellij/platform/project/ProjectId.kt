// Stand-in for the IDE platform's project ids: an open project is found by its id.
package com.intellij.platform.project

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.openProjects

data class ProjectId(val name: String)

fun Project.projectId(): ProjectId = ProjectId(name)

fun ProjectId.findProjectOrNull(): Project? = openProjects[name]
