/*
 * Immutable group record whose nullable items list holds Item entries, each of which can refer
 * back to a Group.
 */
package com.prinolor.pdl.beans

data class Group(
    val activeId: Int,
    val classify: Any,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: Any,
    val id: Int,
    val items: List<Item>?,
    val language: String,
    val name: String,
    val priority: Int,
    val version: Int,
    val active: Active?
)
